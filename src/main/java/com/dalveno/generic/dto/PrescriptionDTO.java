/*
 * Carries one prescription with its type, doctor, place of capture, capturing user, image,
 * position, approval flags and product lines, all through plain getters and setters. The place is
 * split over institute, department and chamber fields, and the class does not enforce that only
 * one of them is set. Two identifiers coexist, a Long id and a String guid, and each is settable
 * on its own. The detail list is held by reference, so edits made through getDetailList change
 * this prescription directly.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** A prescription captured for a doctor, with its products. */
public class PrescriptionDTO implements Serializable {
    private Long id;
    /**
     * guid is independent of id; the class never generates or checks it, so both may be null on a
     * new object.
     */
    private String guid;
    private PrescriptionTypeDTO prescriptionType;
    private DoctorDTO doctor;
    private InstituteDTO institute;
    private InstituteDepartmentDTO department;
    private ChamberDTO chamber;
    private UserDTO user;
    /**
     * capturedAt is text, not a date type, and is stored unparsed.
     */
    private String capturedAt;
    private String capturedFrom;
    /**
     * image is kept as a String; the class does not decode or check its content.
     */
    private String image;
    private Double latitude;
    private Double longitude;
    /**
     * isApproved, canApprove and canEdit are three independent flags; changing one never updates
     * the others.
     */
    private Boolean isApproved;
    private Boolean canApprove;
    private Boolean canEdit;
    /**
     * Lines marked deleted in PrescriptionDetailDTO stay in this list; the class does not filter
     * them out.
     */
    private List<PrescriptionDetailDTO> detailList;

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

    public PrescriptionTypeDTO getPrescriptionType() {
        return prescriptionType;
    }

    public void setPrescriptionType(PrescriptionTypeDTO prescriptionType) {
        this.prescriptionType = prescriptionType;
    }

    public DoctorDTO getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorDTO doctor) {
        this.doctor = doctor;
    }

    public InstituteDTO getInstitute() {
        return institute;
    }

    public void setInstitute(InstituteDTO institute) {
        this.institute = institute;
    }

    public InstituteDepartmentDTO getDepartment() {
        return department;
    }

    public void setDepartment(InstituteDepartmentDTO department) {
        this.department = department;
    }

    public ChamberDTO getChamber() {
        return chamber;
    }

    public void setChamber(ChamberDTO chamber) {
        this.chamber = chamber;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public String getCapturedAt() {
        return capturedAt;
    }

    public void setCapturedAt(String capturedAt) {
        this.capturedAt = capturedAt;
    }

    public String getCapturedFrom() {
        return capturedFrom;
    }

    public void setCapturedFrom(String capturedFrom) {
        this.capturedFrom = capturedFrom;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public void setCanApprove(Boolean canApprove) {
        this.canApprove = canApprove;
    }

    public Boolean getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }

    public List<PrescriptionDetailDTO> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<PrescriptionDetailDTO> detailList) {
        this.detailList = detailList;
    }
}
