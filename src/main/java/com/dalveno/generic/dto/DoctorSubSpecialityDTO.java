/*
 * Links a doctor to one sub-speciality, with its own id and a deleted flag; the id belongs to this
 * link, not to the wrapped sub-speciality.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A sub-speciality of a doctor.
 */
public class DoctorSubSpecialityDTO implements Serializable {
    private Long id;
    private SubSpecialityDTO subSpeciality;
    /**
     * Null until set, so code that unboxes it must expect an unset value.
     */
    private Boolean deleted;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public SubSpecialityDTO getSubSpeciality() {
        return subSpeciality;
    }

    public void setSubSpeciality(SubSpecialityDTO subSpeciality) {
        this.subSpeciality = subSpeciality;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
