/*
 * Extends BaseEntityDTO with two flags saying whether this kind of contact is required when
 * entering a doctor or a chemist.
 */
package com.dalveno.generic.dto;

/**
 * A kind of contact and whom it is required for.
 */
public class ContactTypeDTO extends BaseEntityDTO {
    /**
     * Both flags are boxed Boolean: null means never set, and Boolean.TRUE.equals(...) tests them
     * without unboxing a null.
     */
    private Boolean requiredForDoctor;
    private Boolean requiredForChemist;

    public Boolean getRequiredForDoctor() {
        return requiredForDoctor;
    }

    public void setRequiredForDoctor(Boolean requiredForDoctor) {
        this.requiredForDoctor = requiredForDoctor;
    }

    public Boolean getRequiredForChemist() {
        return requiredForChemist;
    }

    public void setRequiredForChemist(Boolean requiredForChemist) {
        this.requiredForChemist = requiredForChemist;
    }
}
