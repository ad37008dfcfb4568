/*
 * A serializable holder for one stock line: an id, the ProductDTO it refers to and a quantity on
 * hand, each read and written through plain accessors.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A product of the user's sample stock with the quantity in hand.
 */
public class VeldeTroDTO implements Serializable {
    private Long id;
    private ProductDTO product;
    /**
     * This is null when not set, and unboxing null throws NullPointerException, so check it before
     * arithmetic.
     */
    private Double quantity;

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
}
