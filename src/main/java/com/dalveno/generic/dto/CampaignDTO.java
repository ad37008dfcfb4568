/*
 * Extends BaseEntityDTO with a product, a threshold quantity and amount, a condition type, a date
 * range and the offers the campaign gives.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A product campaign: the product and the quantity or amount that makes an order eligible.
 */
public class CampaignDTO extends BaseEntityDTO {
    private ProductDTO product;
    /**
     * quantity and amount are both kept; this class does not tie conditionType to which of them is
     * set, nor does it require either one.
     */
    private Double quantity;
    private Double amount;
    private String conditionType;
    /**
     * Dates are stored as text and are never parsed or compared here, so their format and the
     * order of start and end depend on the code that fills them.
     */
    private String startDate;
    private String endDate;
    /**
     * Only a getter exists; it returns the stored list itself, or null when none was set.
     */
    private List<CampaignOfferDTO> offerList;

    public ProductDTO getProduct() {
        return product;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getConditionType() {
        return conditionType;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<CampaignOfferDTO> getOfferList() {
        return offerList;
    }
}
