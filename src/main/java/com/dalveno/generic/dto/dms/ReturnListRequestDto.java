/*
 * Carries the filters of a sales return list query: chemist, date range, markets, approval status
 * and paging, all set only through setters.
 */
package com.dalveno.generic.dto.dms;

import app.model.enums.ApprovalStatus;

import java.util.List;

/**
 * The criteria of a DMS sales return list request: chemist, dates, markets, approval and the page.
 */
public class ReturnListRequestDto {
    private Long chemistId;
    private String fromDate;
    private String toDate;
    private List<Long> marketIdList;
    /**
     * Typed as the ApprovalStatus enum, unlike the string approval filters of the order and
     * payment criteria; it stays null until set.
     */
    private ApprovalStatus approveFilter;
    /**
     * Primitives, so unset paging reads 0.
     */
    private int pageNumber;
    private int recordsPerPage;

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setMarketIdList(List<Long> marketIdList) {
        this.marketIdList = marketIdList;
    }

    public void setApproveFilter(ApprovalStatus approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRecordsPerPage(int recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }
}
