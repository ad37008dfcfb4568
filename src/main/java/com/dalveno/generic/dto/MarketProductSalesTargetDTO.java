/*
 * Has getters only, so every value is read as received. No achievement share is computed here: a
 * target of 200 with 150 achieved gives 75% only if a caller divides.
 */
package com.dalveno.generic.dto;

/** A product sales target of a market, with what was achieved against it. */
public class MarketProductSalesTargetDTO {
    private Long id;
    private MarketDTO market;
    private ProductDTO product;
    private Double targetAmount;
    private Double achievedAmount;

    public MarketDTO getMarket() {
        return market;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public Double getTargetAmount() {
        return targetAmount;
    }

    public Double getAchievedAmount() {
        return achievedAmount;
    }
}
