/*
 * Holds one survey record with its place, type, image, product lines and the users who went along,
 * all through plain getters and setters with no logic. Two type fields sit side by side, type as a
 * QuavoLorTypeDTO and prescriptionType as a PrescriptionTypeDTO, and each is set on its own. Both
 * lists are returned by reference, so a caller editing them changes this record. As a Serializable
 * class, it serializes fully only if every nested type is Serializable too.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * An Rx survey: the doctor, chamber and market it was taken at, its type, image, products and accompanying users.
 */
public class QuavoLorDTO implements Serializable {
    private Long id;
    /**
     * guid and id are independent identifiers; nothing here generates either one.
     */
    private String guid;
    /**
     * date and createdAt are separate text values; the class parses neither and does not relate
     * them.
     */
    private String date;
    private UserDTO user;
    private DoctorDTO doctor;
    private ChamberDTO chamber;
    private MarketDTO market;
    private QuavoLorTypeDTO type;
    private PrescriptionTypeDTO prescriptionType;
    private String image;
    private String createdAt;
    /**
     * Lines are ordered by list position, and each also carries its own serial; the class does not
     * keep the two in step.
     */
    private List<QuavoLorDetailDTO> detailList;
    private List<QuavoLorAccompanyWithDTO> accompanyWithList;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public QuavoLorTypeDTO getType() {
        return type;
    }

    public void setType(QuavoLorTypeDTO type) {
        this.type = type;
    }

    public PrescriptionTypeDTO getPrescriptionType() {
        return prescriptionType;
    }

    public void setPrescriptionType(PrescriptionTypeDTO prescriptionType) {
        this.prescriptionType = prescriptionType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public List<QuavoLorDetailDTO> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<QuavoLorDetailDTO> detailList) {
        this.detailList = detailList;
    }

    public List<QuavoLorAccompanyWithDTO> getAccompanyWithList() {
        return accompanyWithList;
    }

    public void setAccompanyWithList(List<QuavoLorAccompanyWithDTO> accompanyWithList) {
        this.accompanyWithList = accompanyWithList;
    }
}
