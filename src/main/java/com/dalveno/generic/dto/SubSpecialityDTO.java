/*
 * Adds a parent speciality typed as BaseEntityDTO, so any subclass of it, not only SpecialityDTO,
 * can be stored there.
 */
package com.dalveno.generic.dto;

/**
 * A sub-speciality of a speciality.
 */
public class SubSpecialityDTO extends BaseEntityDTO {
    private BaseEntityDTO speciality;

    public BaseEntityDTO getSpeciality() {
        return speciality;
    }

    public void setSpeciality(BaseEntityDTO speciality) {
        this.speciality = speciality;
    }
}
