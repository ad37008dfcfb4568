/*
 * Links a product brand to a doctor by record id, with a priority and a deleted flag; DoctorDTO
 * holds a list of these.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A product brand a doctor is detailed on.
 */
public class DoctorBrandDTO implements Serializable {
    private Long id;
    private ProductBrandDTO productBrand;
    /**
     * Boxed Integer; this class neither orders nor validates by it, so any ranking and any null
     * handling fall to the caller.
     */
    private Integer priority;
    private Boolean deleted;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ProductBrandDTO getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(ProductBrandDTO productBrand) {
        this.productBrand = productBrand;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
