/*
 * Serves both as a single day's plan entry and, through its own list of the same type, as a
 * container for many entries sent together. The child brands and products are separate beans, each
 * with its own id and deleted flag, so removal can be marked one item at a time.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A doctor planned to be visited on a day, with the brands and products planned for the visit;
 * a month's plans are managed together as the visit plan list of one plan.
 */
public class DoctorVisitPlanDTO implements Serializable {
    private Long id;
    /**
     * The date stays a string in the sender's format and is never parsed here.
     */
    private String scheduleDate;
    private Boolean isVisited;
    /**
     * The visit id is kept apart from isVisited; nothing here keeps the two consistent, so a true
     * flag with a null id is possible.
     */
    private Long visitId;
    private DoctorDTO doctor;
    private Boolean isApproved;
    private List<DoctorVisitPlanBrandDTO> visitPlanBrandList;
    private List<DoctorVisitPlanProductDTO> visitPlanProductList;
    /**
     * Holds entries of this same type, so a plan can contain other plans; code that walks it level
     * by level must allow for any level's list being null.
     */
    private List<DoctorVisitPlanDTO> visitPlanList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public Boolean getIsVisited() {
        return isVisited;
    }

    public void setIsVisited(Boolean isVisited) {
        this.isVisited = isVisited;
    }

    public Long getVisitId() {
        return visitId;
    }

    public void setVisitId(Long visitId) {
        this.visitId = visitId;
    }

    public DoctorDTO getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorDTO doctor) {
        this.doctor = doctor;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public List<DoctorVisitPlanBrandDTO> getVisitPlanBrandList() {
        return visitPlanBrandList;
    }

    public void setVisitPlanBrandList(List<DoctorVisitPlanBrandDTO> visitPlanBrandList) {
        this.visitPlanBrandList = visitPlanBrandList;
    }

    public List<DoctorVisitPlanProductDTO> getVisitPlanProductList() {
        return visitPlanProductList;
    }

    public void setVisitPlanProductList(List<DoctorVisitPlanProductDTO> visitPlanProductList) {
        this.visitPlanProductList = visitPlanProductList;
    }

    public List<DoctorVisitPlanDTO> getVisitPlanList() {
        return visitPlanList;
    }

    public void setVisitPlanList(List<DoctorVisitPlanDTO> visitPlanList) {
        this.visitPlanList = visitPlanList;
    }
}
