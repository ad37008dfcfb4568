/*
 * Carries the filters of a payment list query: chemist, date range, markets, approval status, a
 * return-adjustment flag and paging, all set only through setters.
 */
package com.dalveno.generic.dto.dms;

import java.util.List;

/**
 * The criteria of a DMS payment list request.
 */
public class PaymentListCriteriaDto {
    private Long chemistId;
    private String fromDate;
    private String toDate;
    private List<Long> marketIdList;
    private String approvalFilter;
    /**
     * Boxed and null until setReturnAdjustment runs. That setter takes a primitive, so once the
     * field is set it can never be null again.
     */
    private Boolean returnAdjustment;
    /**
     * The primitive paging fields read 0 when unset.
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

    public void setApprovalFilter(String approvalFilter) {
        this.approvalFilter = approvalFilter;
    }

    public void setReturnAdjustment(boolean returnAdjustment) {
        this.returnAdjustment = returnAdjustment;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRecordsPerPage(int recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }
}
