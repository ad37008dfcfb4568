/*
 * Gathers the filters of a list request in one object that is only written: callers set just the
 * criteria they need, and since every field is private with no getter, the values can be read from
 * outside only by reflection, as field-based serializers do. Each field is a wrapper type or a
 * reference and starts as null, which keeps a filter that was never set apart from a false, zero
 * or empty one. The setters only assign, so ranges, formats and combinations, such as a from date
 * later than a to date, are never checked here.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * The criteria of a list request: paging, the fields to return, and the filters the screens set.
 * Only what is set is sent.
 */
public class SearchCriteriaDTO {
    /**
     * Boolean rather than boolean, so null means the flag was never set; the same holds for every
     * Boolean filter below, such as subOrdinatesOnly, showAll and withAccompany.
     */
    private Boolean active;
    private String responseFields;
    /**
     * Both paging values stay null unless set, and nothing here ties them together or bounds them,
     * so a page number without a page size, or a zero or negative size, is accepted as is.
     */
    private Integer pageNumber;
    private Integer recordsPerPage;
    /**
     * Dates and date-times are plain strings in whatever format the caller passes, because the
     * setters parse nothing.
     */
    private String fromDate;
    private String toDate;
    private String approveFilter;
    private List<Long> marketIdList;
    private Long userId;
    private String sortOrder;
    private Boolean subOrdinatesOnly;
    /**
     * year and month, like fromMonth and toMonth, are Integer so that an unset value is null
     * rather than 0.
     */
    private Integer year;
    private Long chemistId;
    private Long doctorId;
    private Integer month;
    private Long prescriptionTypeId;
    private Long userRoleId;
    private Long marketLevelId;
    /** A text the names searched must hold. */
    private String name;
    private Boolean customerRequired;
    private Boolean doctorRequired;
    private Long siteId;
    private Boolean siteRequired;
    private Long orderId;
    private String returnStatusFilter;
    private Boolean byOthers;
    private Long competitorId;
    private String date;
    private Long employeeId;
    private Boolean employeeRequired;
    private String examFromDate;
    private String examToDate;
    private String fromDateTime;
    private Integer fromMonth;
    private Boolean gift;
    /**
     * notUserId is held apart from userId; both may be set at once, and nothing here checks them
     * against each other.
     */
    private Long notUserId;
    private Boolean ppm;
    private Boolean sample;
    private Long shiftId;
    private Boolean showAll;
    private Long surveyTypeId;
    private String toDateTime;
    private Integer toMonth;
    private Long valneTroId;
    private Boolean withAccompany;

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setResponseFields(String responseFields) {
        this.responseFields = responseFields;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRecordsPerPage(Integer recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in these
     * criteria; passing null clears the filter.
     */
    public void setMarketIdList(List<Long> marketIdList) {
        this.marketIdList = marketIdList;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Any string is accepted; no set of allowed sort values is enforced here.
     */
    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSubOrdinatesOnly(Boolean subOrdinatesOnly) {
        this.subOrdinatesOnly = subOrdinatesOnly;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setPrescriptionTypeId(Long prescriptionTypeId) {
        this.prescriptionTypeId = prescriptionTypeId;
    }

    public void setUserRoleId(Long userRoleId) {
        this.userRoleId = userRoleId;
    }

    public void setMarketLevelId(Long marketLevelId) {
        this.marketLevelId = marketLevelId;
    }

    /**
     * The text is stored unchanged, so surrounding spaces and an empty string are kept as given.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setCustomerRequired(Boolean customerRequired) {
        this.customerRequired = customerRequired;
    }

    public void setDoctorRequired(Boolean doctorRequired) {
        this.doctorRequired = doctorRequired;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public void setSiteRequired(Boolean siteRequired) {
        this.siteRequired = siteRequired;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setReturnStatusFilter(String returnStatusFilter) {
        this.returnStatusFilter = returnStatusFilter;
    }

    public void setByOthers(Boolean byOthers) {
        this.byOthers = byOthers;
    }

    public void setCompetitorId(Long competitorId) {
        this.competitorId = competitorId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeRequired(Boolean employeeRequired) {
        this.employeeRequired = employeeRequired;
    }

    public void setExamFromDate(String examFromDate) {
        this.examFromDate = examFromDate;
    }

    public void setExamToDate(String examToDate) {
        this.examToDate = examToDate;
    }

    public void setFromDateTime(String fromDateTime) {
        this.fromDateTime = fromDateTime;
    }

    public void setFromMonth(Integer fromMonth) {
        this.fromMonth = fromMonth;
    }

    public void setGift(Boolean gift) {
        this.gift = gift;
    }

    public void setNotUserId(Long notUserId) {
        this.notUserId = notUserId;
    }

    /**
     * Assigns the ppm field despite the upper-case method name.
     */
    public void setPPM(Boolean ppm) {
        this.ppm = ppm;
    }

    public void setSample(Boolean sample) {
        this.sample = sample;
    }

    public void setShiftId(Long shiftId) {
        this.shiftId = shiftId;
    }

    public void setShowAll(Boolean showAll) {
        this.showAll = showAll;
    }

    public void setSurveyTypeId(Long surveyTypeId) {
        this.surveyTypeId = surveyTypeId;
    }

    public void setToDateTime(String toDateTime) {
        this.toDateTime = toDateTime;
    }

    public void setToMonth(Integer toMonth) {
        this.toMonth = toMonth;
    }

    public void setValneTroId(Long valneTroId) {
        this.valneTroId = valneTroId;
    }

    public void setWithAccompany(Boolean withAccompany) {
        this.withAccompany = withAccompany;
    }
}
