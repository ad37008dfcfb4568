/*
 * Links a CampaignDTO with one CampaignOfferDTO and records the discount, quantity and offer count
 * the order received from it. All of these are independent, setter-filled fields with no
 * validation.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * An offer applied to an order: the campaign, the offer and what it gives.
 */
public class OrderOfferDTO implements Serializable {
    private CampaignDTO campaign;
    private CampaignOfferDTO offer;
    /**
     * discount and quantity are separate values, and either or both may be null. The class does
     * not tie them to the offer's own terms.
     */
    private Double discount;
    private Double quantity;
    /**
     * An Integer rather than a Double, so the count is a whole number; null means it was never
     * set.
     */
    private Integer offerCount;

    public CampaignDTO getCampaign() {
        return campaign;
    }

    public void setCampaign(CampaignDTO campaign) {
        this.campaign = campaign;
    }

    public CampaignOfferDTO getOffer() {
        return offer;
    }

    public void setOffer(CampaignOfferDTO offer) {
        this.offer = offer;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Integer getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(Integer offerCount) {
        this.offerCount = offerCount;
    }
}
