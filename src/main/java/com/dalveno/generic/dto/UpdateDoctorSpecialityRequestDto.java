/*
 * Carries two ids, doctorId and specialityId, as nullable Longs; the setters store them unchecked,
 * so a missing id stays null in the request.
 */
package com.dalveno.generic.dto;

/**
 * Sets the speciality of one doctor.
 */
public class UpdateDoctorSpecialityRequestDto {
    private Long doctorId;
    private Long specialityId;

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public Long getSpecialityId() {
        return specialityId;
    }

    public void setSpecialityId(Long specialityId) {
        this.specialityId = specialityId;
    }
}
