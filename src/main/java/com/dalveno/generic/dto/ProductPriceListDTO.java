/*
 * Extends the base entity with a validity window and its ProductPriceDTO entries.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A price list with its validity and prices.
 */
public class ProductPriceListDTO extends BaseEntityDTO {
    /**
     * validFrom and validTo are unparsed text, so nothing here keeps validFrom before validTo or
     * tests a date against the window.
     */
    private String validFrom;
    private String validTo;
    private List<ProductPriceDTO> priceList;

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

    public List<ProductPriceDTO> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<ProductPriceDTO> priceList) {
        this.priceList = priceList;
    }
}
