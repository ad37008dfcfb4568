/*
 * Carries one visit: who made it, the chemist or site visited, its type, times, GPS points, note
 * and filled-in field values, plus approval and permission flags. The visit type's fieldList
 * describes the form, while this object's fieldList holds the answers, each VisitFieldDTO pointing
 * back at one VisitTypeFieldDTO. Every member is a nullable wrapper or reference with a plain
 * getter and setter and no checks, so any combination of values can be built.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A chemist or site visit: visit type, check-in and check-out positions, duration, note and field values.
 */
public class VisitDTO implements Serializable {
    private Long id;
    private UserDTO user;
    /**
     * Chemist and site are plain references, and the class sets no rule about which one is
     * present; VisitTypeDTO carries the required flags that describe that choice.
     */
    private BaseEntityDTO chemist;
    private BaseEntityDTO site;
    private VisitTypeDTO visitType;
    private String note;
    /**
     * Timestamps are plain strings with no parsing here, so their format is whatever the sender
     * used, and sorting them as text orders them correctly only for sortable formats.
     */
    private String createdAt;
    /**
     * Each coordinate is a separate nullable Double; a check-out pair stays null until set, so
     * test each value before computing distances.
     */
    private Double checkInLatitude;
    private Double checkInLongitude;
    private Double checkOutLatitude;
    private Double checkOutLongitude;
    /**
     * Duration is stored as given and not computed from checkInTime and checkOutTime.
     */
    private Integer duration;
    /**
     * The getter and setter share the list reference without copying, so edits through either side
     * change this visit.
     */
    private List<VisitFieldDTO> fieldList;
    private String checkInTime;
    private String checkOutTime;
    /**
     * Bean introspection names this property isApproved because the getter is getIsApproved.
     */
    private Boolean isApproved;
    /**
     * canEdit and canApprove are only stored here; nothing in the class derives them from the
     * approval state.
     */
    private Boolean canEdit;
    private Boolean canApprove;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public BaseEntityDTO getChemist() {
        return chemist;
    }

    public void setChemist(BaseEntityDTO chemist) {
        this.chemist = chemist;
    }

    public BaseEntityDTO getSite() {
        return site;
    }

    public void setSite(BaseEntityDTO site) {
        this.site = site;
    }

    public VisitTypeDTO getVisitType() {
        return visitType;
    }

    public void setVisitType(VisitTypeDTO visitType) {
        this.visitType = visitType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Double getCheckInLatitude() {
        return checkInLatitude;
    }

    public void setCheckInLatitude(Double checkInLatitude) {
        this.checkInLatitude = checkInLatitude;
    }

    public Double getCheckInLongitude() {
        return checkInLongitude;
    }

    public void setCheckInLongitude(Double checkInLongitude) {
        this.checkInLongitude = checkInLongitude;
    }

    public Double getCheckOutLatitude() {
        return checkOutLatitude;
    }

    public void setCheckOutLatitude(Double checkOutLatitude) {
        this.checkOutLatitude = checkOutLatitude;
    }

    public Double getCheckOutLongitude() {
        return checkOutLongitude;
    }

    public void setCheckOutLongitude(Double checkOutLongitude) {
        this.checkOutLongitude = checkOutLongitude;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public List<VisitFieldDTO> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<VisitFieldDTO> fieldList) {
        this.fieldList = fieldList;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public Boolean getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public void setCanApprove(Boolean canApprove) {
        this.canApprove = canApprove;
    }
}
