package com.dalveno.generic.dto;

/**
 * The orders of one chemist summed: how many and their amount.
 */
public class OrderSummaryByChemistDTO {
    private BaseEntityDTO chemist;
    private Long orderCount;
    private Double totalAmount;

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

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
