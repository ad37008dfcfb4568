/*
 * One degree entry of a doctor: a record id, the degree as a nested AcademicDegreeDTO, and a boxed
 * deleted flag that may be null as well as true or false.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A degree of a doctor.
 */
public class DoctorDegreeDTO implements Serializable {
    private Long id;
    private AcademicDegreeDTO degree;
    private Boolean deleted;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public AcademicDegreeDTO getDegree() {
        return degree;
    }

    public void setDegree(AcademicDegreeDTO degree) {
        this.degree = degree;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
