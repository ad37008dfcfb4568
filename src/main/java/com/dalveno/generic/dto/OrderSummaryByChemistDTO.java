/*
 * Pairs a chemist with an order count and a total amount. Unlike OrderDTO it is not Serializable,
 * so it cannot be written to a Java serialization stream.
 */
package com.dalveno.generic.dto;

/**
 * The orders of one chemist summed: how many and their amount.
 */
public class OrderSummaryByChemistDTO {
    private BaseEntityDTO chemist;
    /**
     * A Long count and a Double amount, both null until set.
     */
    private Long orderCount;
    private Double orderAmount;

    public BaseEntityDTO getChemist() {
        return chemist;
    }

    public void setChemist(BaseEntityDTO chemist) {
        this.chemist = chemist;
    }

    public Long getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Long orderCount) {
        this.orderCount = orderCount;
    }

    public Double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }
}
