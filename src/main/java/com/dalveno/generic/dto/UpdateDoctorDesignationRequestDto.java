/*
 * Carries two ids, doctorId and designationId, as nullable Longs; the setters store them
 * unchecked, so a missing id stays null in the request.
 */
package com.dalveno.generic.dto;

/**
 * Sets the designation of one doctor.
 */
public class UpdateDoctorDesignationRequestDto {
    private Long doctorId;
    private Long designationId;

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public Long getDesignationId() {
        return designationId;
    }

    public void setDesignationId(Long designationId) {
        this.designationId = designationId;
    }
}
