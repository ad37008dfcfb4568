/*
 * Holds two read-only dashboard figures, each null when the server left it out.
 */
package com.dalveno.generic.dto;

/**
 * The dashboard's order figures: how many chemists ordered and the amount ordered.
 */
public class MobileDashboardOrderCountAndAmountDTO {
    private Integer orderFrom;
    private Double amount;

    public Integer getOrderFrom() {
        return orderFrom;
    }

    public Double getAmount() {
        return amount;
    }
}
