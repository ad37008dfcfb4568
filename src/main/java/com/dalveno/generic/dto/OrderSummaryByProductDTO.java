/*
 * Pairs a ProductDTO with the summed quantity and amount of its orders. Like the chemist summary,
 * it holds figures only and does no summing itself.
 */
package com.dalveno.generic.dto;

/**
 * The orders of one product summed: the quantity ordered and its amount.
 */
public class OrderSummaryByProductDTO {
    private ProductDTO product;
    /**
     * Quantity is a Double, matching OrderDetailDTO.quantity, so fractional sums carry over
     * unrounded.
     */
    private Double orderQuantity;
    private Double orderAmount;

    public ProductDTO getProduct() {
        return product;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public Double getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(Double orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public Double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }
}
