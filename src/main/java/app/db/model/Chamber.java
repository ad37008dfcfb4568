/*
 * Carries one chamber record as boxed fields with plain getters and setters: who it belongs to,
 * how to reach it, its type, position and image. The class is Serializable so an instance can be
 * written out whole, and every field type it uses (String, Long, Integer, Double) is itself
 * Serializable.
 */
package app.db.model;

import java.io.Serializable;

/**
 * A chamber of a doctor (chambers).
 */
public class Chamber implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing
     * or retyping a field changes it, and copies serialized before the change then fail to read
     * back.
     */
    private Long localId;
    private Long id;
    private Long doctorId;
    private String name;
    private String address;
    /**
     * phone, contactNo and mobile are three independent strings; none is filled from another, so a
     * caller that shows one number must choose which field to read.
     */
    private String phone;
    private Integer practiceDayCount;
    private String remarks;
    private Long chamberTypeId;
    private String chamberTypeName;
    /**
     * Double rather than double, so a chamber without a position has null coordinates, not 0.0;
     * check for null before unboxing to avoid NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Only a string is held; the class does not load, check or resolve it.
     */
    private String image;
    private String contactNo;
    private String mobile;
    private String code;
    private String email;

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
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

    public Long getChamberTypeId() {
        return chamberTypeId;
    }

    public void setChamberTypeId(Long chamberTypeId) {
        this.chamberTypeId = chamberTypeId;
    }

    public String getChamberTypeName() {
        return chamberTypeName;
    }

    public void setChamberTypeName(String chamberTypeName) {
        this.chamberTypeName = chamberTypeName;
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

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
