/*
 * Links one product brand to a visit plan, with an id of its own and a deleted flag for removing
 * just this brand.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A product brand planned for a doctor visit.
 */
public class DoctorVisitPlanBrandDTO implements Serializable {
    private Long id;
    private ProductBrandDTO brand;
    /**
     * Null until set, so it can read as true, false or unset.
     */
    private Boolean deleted;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ProductBrandDTO getBrand() {
        return brand;
    }

    public void setBrand(ProductBrandDTO brand) {
        this.brand = brand;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
