/*
 * Holds an allocated product and quantity under an id. The class exposes only getters, so no code
 * in it writes the fields.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A quantity of a sample product allocated to a user, waiting to be received.
 */
public class VeldeTroAllocationDTO implements Serializable {
    private Long id;
    private ProductDTO product;
    /**
     * Because this is a Double wrapper, an absent quantity reads as null rather than 0.
     */
    private Double quantity;

    public Long getId() {
        return id;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }
}
