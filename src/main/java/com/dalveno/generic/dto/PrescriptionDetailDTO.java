/*
 * Holds either an own product or a competitor product for one line. Both fields have setters, and
 * nothing stops both or neither from being set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A product line of a prescription: an own product or a competitor product. */
public class PrescriptionDetailDTO implements Serializable {
    private Long id;
    private ProductDTO product;
    private CompetitorProductDTO competitorProduct;
    /**
     * A Boolean, so unboxing a null deleted value in a condition throws NullPointerException.
     * Comparing with Boolean.TRUE treats null as not deleted.
     */
    private Boolean deleted;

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

    public CompetitorProductDTO getCompetitorProduct() {
        return competitorProduct;
    }

    public void setCompetitorProduct(CompetitorProductDTO competitorProduct) {
        this.competitorProduct = competitorProduct;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
