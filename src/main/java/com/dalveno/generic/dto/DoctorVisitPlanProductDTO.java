/*
 * Links one product to a visit plan with a quantity, an id of its own and a deleted flag for
 * removing just this item.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A product (gift, sample or PPM) planned for a doctor visit, with its quantity.
 */
public class DoctorVisitPlanProductDTO implements Serializable {
    private Long id;
    private ProductDTO product;
    /**
     * A nullable Double; fractions are kept as given, and null is distinct from zero.
     */
    private Double quantity;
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

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
