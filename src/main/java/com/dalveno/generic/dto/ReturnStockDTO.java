/*
 * Pairs a product with a returned Double quantity; both are read-only from outside, having getters
 * but no setters.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A product's stock returned to the distributor.
 */
public class ReturnStockDTO implements Serializable {
    private ProductDTO product;
    private Double quantity;

    public ProductDTO getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }
}
