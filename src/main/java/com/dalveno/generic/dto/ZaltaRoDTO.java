/*
 * One day of a user's tour plan: the market and shift, a SolteTorDTO and TourTypeDTO, a note,
 * approval and deleted flags, and the doctors and chemists listed for the day. ZaltaRoInfoDTO
 * gathers these in zaltaRoList next to accompany-with and start/end point entries that carry their
 * own tourDate text. Every member is a plain nullable field with a getter and setter and no
 * checks.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One tour plan day: date, market, shift, purpose, tour type, note, approval and the doctors and chemists to visit.
 */
public class ZaltaRoDTO implements Serializable {
    private Long id;
    /**
     * The date is text with no parsing, so two days compare equal only when their strings are
     * identical.
     */
    private String tourDate;
    private UserDTO user;
    private MarketDTO market;
    private DailyShiftDTO shift;
    private SolteTorDTO solteTor;
    private TourTypeDTO tourType;
    private String note;
    private Boolean isApproved;
    /**
     * Both flags are nullable wrappers and are set independently of each other.
     */
    private Boolean deleted;
    /**
     * The lists are shared by reference with callers and may be null rather than empty.
     */
    private List<DoctorDTO> doctorList;
    private List<ChemistDTO> chemistList;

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

    public SolteTorDTO getSolteTor() {
        return solteTor;
    }

    public void setSolteTor(SolteTorDTO solteTor) {
        this.solteTor = solteTor;
    }

    public TourTypeDTO getTourType() {
        return tourType;
    }

    public void setTourType(TourTypeDTO tourType) {
        this.tourType = tourType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public List<DoctorDTO> getDoctorList() {
        return doctorList;
    }

    public void setDoctorList(List<DoctorDTO> doctorList) {
        this.doctorList = doctorList;
    }

    public List<ChemistDTO> getChemistList() {
        return chemistList;
    }

    public void setChemistList(List<ChemistDTO> chemistList) {
        this.chemistList = chemistList;
    }
}
