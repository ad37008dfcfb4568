/*
 * Adds a boxed required flag to BaseEntityDTO; null means unset, which is distinct from false.
 */
package com.dalveno.generic.dto;

/**
 * A kind of doctor image.
 */
public class DoctorImageTypeDTO extends BaseEntityDTO {
    private Boolean required;

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }
}
