/*
 * Ties a product, referenced only as a BaseEntityDTO, to one price and a calculateVat flag.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * The price of a product in a price list.
 */
public class ProductPriceDTO implements Serializable {
    private BaseEntityDTO product;
    private Double price;
    /**
     * The flag only records whether VAT is to be calculated; this class never applies it to price,
     * and a null value must be handled before unboxing.
     */
    private Boolean calculateVat;

    public BaseEntityDTO getProduct() {
        return product;
    }

    public void setProduct(BaseEntityDTO product) {
        this.product = product;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Boolean getCalculateVat() {
        return calculateVat;
    }

    public void setCalculateVat(Boolean calculateVat) {
        this.calculateVat = calculateVat;
    }
}
