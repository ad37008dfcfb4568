/*
 * Gathers a doctor's profile in one object: scalar fields for identity, address and personal
 * details, a nested designation, ten child lists each holding one kind of related record, and
 * three approval or permission flags. Every field is written and read through a plain setter and
 * getter pair, with no validation and no derived values. The listed child records carry their own
 * ids, and several of them (degrees, contacts, brands) also carry a deleted flag, so a single
 * DoctorDTO can report both kept and removed links.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A doctor with the lists that belong to it.
 */
public class DoctorDTO implements Serializable {
    /**
     * Record id, distinct from guid and code below; nothing here ties the three together or checks
     * that they are set.
     */
    private Long id;
    /**
     * A string identifier kept apart from the numeric id; this class never generates or checks it.
     */
    private String guid;
    private String code;
    private String name;
    /**
     * Held as a single String, unlike doctorImageList, which keeps typed image entries; this class
     * does not interpret the text.
     */
    private String image;
    private String remarks;
    private String hobby;
    /**
     * Boxed Double, so null marks an unknown capacity; unboxing it in arithmetic without a check
     * throws NullPointerException.
     */
    private Double yearlyBusinessCapacity;
    private String address;
    /**
     * Division, district, thana and union are four free-text strings; nothing here checks that
     * they nest inside one another.
     */
    private String division;
    private String district;
    private String thana;
    private String union;
    private String maritalStatus;
    private String religion;
    private DoctorDesignationDTO doctorDesignation;
    /**
     * Each child list starts null, not empty, until its setter runs, so callers iterating one must
     * check for null first.
     */
    private List<DoctorDegreeDTO> doctorDegreeList;
    private List<DoctorSpecialityDTO> doctorSpecialityList;
    private List<DoctorSubSpecialityDTO> doctorSubSpecialityList;
    private List<DoctorSubSegmentDTO> doctorSubSegmentList;
    private List<DoctorMarketDTO> doctorMarketList;
    private List<DoctorContactDTO> doctorContactList;
    private List<DoctorBrandDTO> doctorBrandList;
    /**
     * Chambers are held as ChamberDTO here, while DoctorInfoDto uses its own nested ChamberDto for
     * the same list.
     */
    private List<ChamberDTO> chamberList;
    /**
     * The accessors for this list are named for doctorInstituteList, while its element type is
     * InstituteDoctorDTO.
     */
    private List<InstituteDoctorDTO> doctorInstituteList;
    private List<DoctorImageDTO> doctorImageList;
    /**
     * Boxed flag, so null is possible; its accessors are getIsApproved and setIsApproved, built
     * from the field name, not isApproved().
     */
    private Boolean isApproved;
    /**
     * canEdit and canApprove are stored as given; this class computes neither from isApproved or
     * from anything else.
     */
    private Boolean canEdit;
    private Boolean canApprove;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public Double getYearlyBusinessCapacity() {
        return yearlyBusinessCapacity;
    }

    public void setYearlyBusinessCapacity(Double yearlyBusinessCapacity) {
        this.yearlyBusinessCapacity = yearlyBusinessCapacity;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getThana() {
        return thana;
    }

    public void setThana(String thana) {
        this.thana = thana;
    }

    public String getUnion() {
        return union;
    }

    public void setUnion(String union) {
        this.union = union;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public DoctorDesignationDTO getDoctorDesignation() {
        return doctorDesignation;
    }

    public void setDoctorDesignation(DoctorDesignationDTO doctorDesignation) {
        this.doctorDesignation = doctorDesignation;
    }

    /**
     * Returns the stored list itself, not a copy; adding or removing through it changes this DTO.
     */
    public List<DoctorDegreeDTO> getDoctorDegreeList() {
        return doctorDegreeList;
    }

    /**
     * Keeps the caller's list reference without copying; later changes the caller makes to that
     * list show up here.
     */
    public void setDoctorDegreeList(List<DoctorDegreeDTO> doctorDegreeList) {
        this.doctorDegreeList = doctorDegreeList;
    }

    public List<DoctorSpecialityDTO> getDoctorSpecialityList() {
        return doctorSpecialityList;
    }

    public void setDoctorSpecialityList(List<DoctorSpecialityDTO> doctorSpecialityList) {
        this.doctorSpecialityList = doctorSpecialityList;
    }

    public List<DoctorSubSpecialityDTO> getDoctorSubSpecialityList() {
        return doctorSubSpecialityList;
    }

    public void setDoctorSubSpecialityList(List<DoctorSubSpecialityDTO> doctorSubSpecialityList) {
        this.doctorSubSpecialityList = doctorSubSpecialityList;
    }

    public List<DoctorSubSegmentDTO> getDoctorSubSegmentList() {
        return doctorSubSegmentList;
    }

    public void setDoctorSubSegmentList(List<DoctorSubSegmentDTO> doctorSubSegmentList) {
        this.doctorSubSegmentList = doctorSubSegmentList;
    }

    public List<DoctorMarketDTO> getDoctorMarketList() {
        return doctorMarketList;
    }

    public void setDoctorMarketList(List<DoctorMarketDTO> doctorMarketList) {
        this.doctorMarketList = doctorMarketList;
    }

    public List<DoctorContactDTO> getDoctorContactList() {
        return doctorContactList;
    }

    public void setDoctorContactList(List<DoctorContactDTO> doctorContactList) {
        this.doctorContactList = doctorContactList;
    }

    public List<DoctorBrandDTO> getDoctorBrandList() {
        return doctorBrandList;
    }

    public void setDoctorBrandList(List<DoctorBrandDTO> doctorBrandList) {
        this.doctorBrandList = doctorBrandList;
    }

    public List<ChamberDTO> getChamberList() {
        return chamberList;
    }

    public void setChamberList(List<ChamberDTO> chamberList) {
        this.chamberList = chamberList;
    }

    public List<InstituteDoctorDTO> getDoctorInstituteList() {
        return doctorInstituteList;
    }

    public void setDoctorInstituteList(List<InstituteDoctorDTO> doctorInstituteList) {
        this.doctorInstituteList = doctorInstituteList;
    }

    public List<DoctorImageDTO> getDoctorImageList() {
        return doctorImageList;
    }

    public void setDoctorImageList(List<DoctorImageDTO> doctorImageList) {
        this.doctorImageList = doctorImageList;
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
