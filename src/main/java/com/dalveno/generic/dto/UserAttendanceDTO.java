/*
 * Holds one attendance entry with its creator, time, type, shift, position, selfie and approval.
 * id, createdBy, attendanceTime and isApproved have getters only, so they cannot be changed
 * through this class, while attendance type, shift, coordinates and selfie image can be both read
 * and set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** One check-in or check-out of a user: when, where, its shift and its approval. */
public class UserAttendanceDTO implements Serializable {
    private Long id;
    private UserDTO createdBy;
    /**
     * attendanceTime is a String, so its format is whatever the data that filled it carried.
     */
    private String attendanceTime;
    /**
     * attendanceType is a free string; the class does not limit it to a fixed set of values.
     */
    private String attendanceType;
    private DailyShiftDTO shift;
    /**
     * Coordinates are nullable Doubles with no range check.
     */
    private Double latitude;
    private Double longitude;
    private String note;
    private String selfieImage;
    private String selfieImageType;
    private Boolean isApproved;
    private UserDTO approvedBy;

    public Long getId() {
        return id;
    }

    public UserDTO getCreatedBy() {
        return createdBy;
    }

    public String getAttendanceTime() {
        return attendanceTime;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }

    public DailyShiftDTO getShift() {
        return shift;
    }

    public void setShift(DailyShiftDTO shift) {
        this.shift = shift;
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

    public String getSelfieImage() {
        return selfieImage;
    }

    public void setSelfieImage(String selfieImage) {
        this.selfieImage = selfieImage;
    }

    public void setSelfieImageType(String selfieImageType) {
        this.selfieImageType = selfieImageType;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }
}
