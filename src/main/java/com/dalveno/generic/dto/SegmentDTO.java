/*
 * Adds to the inherited entity fields three flags telling whether the segment applies to doctors,
 * chemists and products.
 */
package com.dalveno.generic.dto;

/**
 * A segment and what it applies to.
 */
public class SegmentDTO extends BaseEntityDTO {
    /**
     * Each flag is a Boolean, so it can be null as well as true or false; callers that unbox one
     * must allow for null.
     */
    private Boolean forDoctor;
    private Boolean forChemist;
    private Boolean forProduct;

    public Boolean getForDoctor() {
        return forDoctor;
    }

    public void setForDoctor(Boolean forDoctor) {
        this.forDoctor = forDoctor;
    }

    public Boolean getForChemist() {
        return forChemist;
    }

    public void setForChemist(Boolean forChemist) {
        this.forChemist = forChemist;
    }

    public Boolean getForProduct() {
        return forProduct;
    }

    public void setForProduct(Boolean forProduct) {
        this.forProduct = forProduct;
    }
}
