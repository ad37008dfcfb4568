/*
 * Links a doctor to one speciality, with its own id and a deleted flag; the id belongs to this
 * link, not to the speciality it wraps.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A speciality of a doctor.
 */
public class DoctorSpecialityDTO implements Serializable {
    private Long id;
    private SpecialityDTO speciality;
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

    public SpecialityDTO getSpeciality() {
        return speciality;
    }

    public void setSpeciality(SpecialityDTO speciality) {
        this.speciality = speciality;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
