/*
 * Exposes only getters, so from outside the fields are read-only and can be filled only from
 * within the class or through reflection.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * One product line of an order: its price, quantity, discount, the amount before (sub total) and after the discount.
 */
public class OrderDetailsBaseDTO implements Serializable {
    private ProductDTO product;
    private Double price;
    private Double quantity;
    /**
     * discount, subTotal and totalAmount are stored as given; nothing here checks that totalAmount
     * equals subTotal minus discount.
     */
    private Double discount;
    private Double subTotal;
    private Double totalAmount;

    public ProductDTO getProduct() {
        return product;
    }

    public Double getPrice() {
        return price;
    }

    public Double getQuantity() {
        return quantity;
    }

    public Double getDiscount() {
        return discount;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }
}
