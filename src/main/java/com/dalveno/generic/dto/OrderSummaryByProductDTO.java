package com.dalveno.generic.dto;

/**
 * The orders of one product summed: the quantity and its amount.
 */
public class OrderSummaryByProductDTO {
    private ProductDTO product;
    private Double quantity;
    private Double totalAmount;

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

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
