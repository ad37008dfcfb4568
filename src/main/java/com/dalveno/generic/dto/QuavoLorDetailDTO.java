/*
 * Holds one line as a serial number, an own or a competitor product, and a count. Both product
 * fields are settable, and nothing stops both or neither from being set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * One product line of an Rx survey: own or competitor product and its count.
 */
public class QuavoLorDetailDTO implements Serializable {
    private Integer serial;
    private ProductDTO product;
    private CompetitorProductDTO competitorProduct;
    /**
     * count is an Integer: whole numbers only, null until set, unlike the Double quantities of
     * order lines.
     */
    private Integer count;

    public Integer getSerial() {
        return serial;
    }

    public void setSerial(Integer serial) {
        this.serial = serial;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public CompetitorProductDTO getCompetitorProduct() {
        return competitorProduct;
    }

    public void setCompetitorProduct(CompetitorProductDTO competitorProduct) {
        this.competitorProduct = competitorProduct;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
