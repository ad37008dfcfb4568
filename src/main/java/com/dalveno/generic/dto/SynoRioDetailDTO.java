/*
 * Pairs one ProductDTO with a Double quantity, so fractional amounts fit; neither field is
 * checked, and a null quantity stays null.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * One product of a seen Rx record with its quantity.
 */
public class SynoRioDetailDTO implements Serializable {
    private ProductDTO product;
    private Double quantity;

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
