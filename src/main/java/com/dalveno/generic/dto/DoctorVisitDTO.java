/*
 * Carries a whole visit record as one bean: the people and places it points to as nested objects,
 * times as strings, a GPS position, two image ids and three child lists. Nothing here validates or
 * links the fields. Every field is null until set, and the getters hand back the stored
 * references, so editing a returned list edits this visit.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** A doctor visit: who visited which doctor where and when, with what was given. */
public class DoctorVisitDTO implements Serializable {
  private Long id;
  /**
   * A text identifier held apart from the numeric id; nothing here ties the two together.
   */
  private String guid;
  private UserDTO user;
  private DoctorDTO doctor;
  private ChamberDTO chamber;
  private InstituteDTO institute;
  private MarketDTO market;
  private DailyShiftDTO shift;
  /**
   * Both times stay as strings in whatever format the sender used; no parsing, and no comparison
   * of scheduled against visited time, happens here.
   */
  private String scheduledOn;
  private String visitedAt;
  private String remarks;
  /**
   * A Boolean wrapper, so an unset value is null rather than false, and unboxing it directly
   * throws on a visit that was never marked.
   */
  private Boolean isApproved;
  /**
   * Latitude and longitude are separate nullable Doubles; one may be set without the other, and no
   * range check applies.
   */
  private Double latitude;
  private Double longitude;
  /**
   * Only ids of images are stored, as strings; the image data itself is not part of this object.
   */
  private String giftImageId;
  private String sampleImageId;
  /**
   * The three lists start as null, not empty, and a list passed to a setter is stored as given,
   * without a copy.
   */
  private List<DoctorVisitDetailDTO> detailList;
  private List<DoctorVisitAccompanyWithDTO> accompanyWithList;
  private List<DoctorVisitPromisedBrandDTO> promisedBrandList;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getGuid() {
    return guid;
  }

  public void setGuid(String guid) {
    this.guid = guid;
  }

  public UserDTO getUser() {
    return user;
  }

  public void setUser(UserDTO user) {
    this.user = user;
  }

  public DoctorDTO getDoctor() {
    return doctor;
  }

  public void setDoctor(DoctorDTO doctor) {
    this.doctor = doctor;
  }

  public ChamberDTO getChamber() {
    return chamber;
  }

  public void setChamber(ChamberDTO chamber) {
    this.chamber = chamber;
  }

  public InstituteDTO getInstitute() {
    return institute;
  }

  public void setInstitute(InstituteDTO institute) {
    this.institute = institute;
  }

  public MarketDTO getMarket() {
    return market;
  }

  public void setMarket(MarketDTO market) {
    this.market = market;
  }

  public DailyShiftDTO getShift() {
    return shift;
  }

  public void setShift(DailyShiftDTO shift) {
    this.shift = shift;
  }

  public String getScheduledOn() {
    return scheduledOn;
  }

  public void setScheduledOn(String scheduledOn) {
    this.scheduledOn = scheduledOn;
  }

  public String getVisitedAt() {
    return visitedAt;
  }

  public void setVisitedAt(String visitedAt) {
    this.visitedAt = visitedAt;
  }

  public String getRemarks() {
    return remarks;
  }

  public void setRemarks(String remarks) {
    this.remarks = remarks;
  }

  public Boolean getIsApproved() {
    return isApproved;
  }

  public void setIsApproved(Boolean isApproved) {
    this.isApproved = isApproved;
  }

  public Double getLatitude() {
    return latitude;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public Double getLongitude() {
    return longitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public String getGiftImageId() {
    return giftImageId;
  }

  public void setGiftImageId(String giftImageId) {
    this.giftImageId = giftImageId;
  }

  public String getSampleImageId() {
    return sampleImageId;
  }

  public void setSampleImageId(String sampleImageId) {
    this.sampleImageId = sampleImageId;
  }

  public List<DoctorVisitDetailDTO> getDetailList() {
    return detailList;
  }

  public void setDetailList(List<DoctorVisitDetailDTO> detailList) {
    this.detailList = detailList;
  }

  public List<DoctorVisitAccompanyWithDTO> getAccompanyWithList() {
    return accompanyWithList;
  }

  public void setAccompanyWithList(List<DoctorVisitAccompanyWithDTO> accompanyWithList) {
    this.accompanyWithList = accompanyWithList;
  }

  public List<DoctorVisitPromisedBrandDTO> getPromisedBrandList() {
    return promisedBrandList;
  }

  public void setPromisedBrandList(List<DoctorVisitPromisedBrandDTO> promisedBrandList) {
    this.promisedBrandList = promisedBrandList;
  }
}
