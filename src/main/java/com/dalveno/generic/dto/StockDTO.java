/*
 * Holds a stock entry's id, product and Double quantity and offers only getters, so none of them
 * can be changed through this class.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A product's stock in hand at a sales center.
 */
public class StockDTO implements Serializable {
    private Long id;
    private ProductDTO product;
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
