/*
 * Links one id to a ProductLineDTO, holding the product line object itself rather than only its
 * id.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A product line of a product brand.
 */
public class BrandProductLineDTO implements Serializable {
    private Long id;
    /**
     * The getter returns the stored reference, so edits to the returned object show through this
     * one.
     */
    private ProductLineDTO productLine;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ProductLineDTO getProductLine() {
        return productLine;
    }

    public void setProductLine(ProductLineDTO productLine) {
        this.productLine = productLine;
    }
}
