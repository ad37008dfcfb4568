/*
 * Pairs a nested DoctorDTO with an Integer visit count; the doctor is held by reference, so
 * whatever that DoctorDTO holds travels with each summary row.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** Doctor visits in a period counted for one doctor. */
public class DcrSummaryByDoctorDTO implements Serializable {
  private DoctorDTO doctor;
  private Integer visitCount;

  public DoctorDTO getDoctor() {
    return doctor;
  }

  public void setDoctor(DoctorDTO doctor) {
    this.doctor = doctor;
  }

  public Integer getVisitCount() {
    return visitCount;
  }

  public void setVisitCount(Integer visitCount) {
    this.visitCount = visitCount;
  }
}
