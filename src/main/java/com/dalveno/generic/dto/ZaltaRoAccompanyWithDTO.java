/*
 * Links a user to an accompanying user on a tourDate and DailyShiftDTO, with a deleted flag. Such
 * entries appear in ZaltaRoInfoDTO.accompanyWithList next to the plan days.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** One person accompanying a user on a tour-plan day, with the shift they join. */
public class ZaltaRoAccompanyWithDTO implements Serializable {
  private Long id;
  /**
   * The date is held as text, and nothing in this class ties it to a ZaltaRoDTO with the same
   * date.
   */
  private String tourDate;
  private UserDTO user;
  private UserDTO accompanyWith;
  private DailyShiftDTO shift;
  /**
   * This is a nullable Boolean, so unboxing a null value throws; Boolean.TRUE.equals(deleted)
   * treats null as not deleted.
   */
  private Boolean deleted;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getTourDate() {
    return tourDate;
  }

  public void setTourDate(String tourDate) {
    this.tourDate = tourDate;
  }

  public UserDTO getUser() {
    return user;
  }

  public void setUser(UserDTO user) {
    this.user = user;
  }

  public UserDTO getAccompanyWith() {
    return accompanyWith;
  }

  public void setAccompanyWith(UserDTO accompanyWith) {
    this.accompanyWith = accompanyWith;
  }

  public DailyShiftDTO getShift() {
    return shift;
  }

  public void setShift(DailyShiftDTO shift) {
    this.shift = shift;
  }

  public Boolean getDeleted() {
    return deleted;
  }

  public void setDeleted(Boolean deleted) {
    this.deleted = deleted;
  }
}
