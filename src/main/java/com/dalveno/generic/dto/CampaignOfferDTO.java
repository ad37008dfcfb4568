/*
 * Holds one offer of a campaign beyond the inherited id and name, with getters only and no setters
 * in this class.
 */
package com.dalveno.generic.dto;

/**
 * What a campaign gives: the offer type, and the free product and quantity or the amount (or percentage) off.
 */
public class CampaignOfferDTO extends BaseEntityDTO {
    /**
     * offerType is free text, and this class does not tie it to whether product and quantity or
     * amount is filled.
     */
    private String offerType;
    private ProductDTO product;
    private Double quantity;
    private Double amount;

    public String getOfferType() {
        return offerType;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }

    public Double getAmount() {
        return amount;
    }
}
