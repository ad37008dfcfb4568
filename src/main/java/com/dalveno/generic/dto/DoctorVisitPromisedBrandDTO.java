/*
 * Records one brand on a visit's promised-brand list, as an entry with an id of its own.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A brand the doctor promised to prescribe during a visit.
 */
public class DoctorVisitPromisedBrandDTO implements Serializable {
    private Long id;
    private ProductBrandDTO brand;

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
}
