/*
 * Holds one chamber of a doctor: contact details, a type, a map position, an image, a deleted flag
 * and the doctor it belongs to. It stores and returns values with no checks, and every field is
 * boxed or a reference, so anything unset reads as null.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A chamber of a doctor.
 */
public class ChamberDTO implements Serializable {
    private Long id;
    private String name;
    private String address;
    private String phone;
    /**
     * No range is enforced, so zero, negative or null counts are kept as given.
     */
    private Integer practiceDayCount;
    private String remarks;
    private ChamberTypeDTO chamberType;
    /**
     * latitude and longitude are separate Doubles, so one may be set without the other, and
     * nothing checks their degree ranges.
     */
    private Double latitude;
    private Double longitude;
    private String image;
    /**
     * This is only a flag; nothing here hides or filters a chamber marked deleted.
     */
    private Boolean deleted;
    /**
     * The doctor is held as a full object and returned by reference, so changes made through
     * getDoctor show up here.
     */
    private DoctorDTO doctor;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getPracticeDayCount() {
        return practiceDayCount;
    }

    public void setPracticeDayCount(Integer practiceDayCount) {
        this.practiceDayCount = practiceDayCount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public ChamberTypeDTO getChamberType() {
        return chamberType;
    }

    public void setChamberType(ChamberTypeDTO chamberType) {
        this.chamberType = chamberType;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public DoctorDTO getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorDTO doctor) {
        this.doctor = doctor;
    }
}
