/*
 * Links a doctor to one institute, with an id of its own and a deleted flag for removing just this
 * link.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * An institute a doctor works at.
 */
public class InstituteDoctorDTO implements Serializable {
    private Long id;
    private InstituteDTO institute;
    private Boolean deleted;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public InstituteDTO getInstitute() {
        return institute;
    }

    public void setInstitute(InstituteDTO institute) {
        this.institute = institute;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
