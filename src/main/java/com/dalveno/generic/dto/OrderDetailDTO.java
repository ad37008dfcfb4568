/*
 * Carries one order line as product, quantity, price and amount, each set and read on its own. No
 * code here computes amount from price and quantity, so the three can disagree if a caller sets
 * them separately.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * One product line of an order, with the price the server puts on it.
 */
public class OrderDetailDTO implements Serializable {
    private Long id;
    private ProductDTO product;
    /**
     * Quantity is a Double, so fractional quantities are allowed and null means unset.
     */
    private Double quantity;
    private Double price;
    private Double amount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
