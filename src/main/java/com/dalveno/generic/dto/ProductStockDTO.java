/*
 * Pairs a product with a Double quantity, both read-only from outside; no per-center breakdown is
 * kept, only the one figure.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A product's stock in hand over all sales centers.
 */
public class ProductStockDTO implements Serializable {
    private ProductDTO product;
    private Double quantity;

    public ProductDTO getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }
}
