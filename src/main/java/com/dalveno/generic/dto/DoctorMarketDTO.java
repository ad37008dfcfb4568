/*
 * Holds one doctor-to-market link as a plain bean: the market, the doctor's category in it, a
 * top-doctor flag, an average prescription count and a deleted flag. Every field is a wrapper type
 * that starts as null, so callers must check each one before unboxing it.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A market of a doctor with the doctor's category there.
 */
public class DoctorMarketDTO implements Serializable {
    private Long id;
    private MarketDTO market;
    private DoctorCategoryDTO category;
    private Boolean topDoctor;
    /**
     * Null until set, and unboxing a null Integer into an int throws a NullPointerException.
     */
    private Integer averagePrescriptionCount;
    /**
     * Marks the link as removed while the object is kept; null here is a third state, distinct
     * from false.
     */
    private Boolean deleted;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public DoctorCategoryDTO getCategory() {
        return category;
    }

    public void setCategory(DoctorCategoryDTO category) {
        this.category = category;
    }

    public Boolean getTopDoctor() {
        return topDoctor;
    }

    public void setTopDoctor(Boolean topDoctor) {
        this.topDoctor = topDoctor;
    }

    public Integer getAveragePrescriptionCount() {
        return averagePrescriptionCount;
    }

    public void setAveragePrescriptionCount(Integer averagePrescriptionCount) {
        this.averagePrescriptionCount = averagePrescriptionCount;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
