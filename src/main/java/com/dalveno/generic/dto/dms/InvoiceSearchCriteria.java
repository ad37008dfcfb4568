/*
 * Carries the filters of a DMS invoice list query: a chemist, a date range, markets, a status, an
 * invoice type and paging. Values go in only through setters, and the class has no getter.
 */
package com.dalveno.generic.dto.dms;

import java.util.List;

/**
 * The criteria of a DMS invoice list request.
 */
public class InvoiceSearchCriteria {
    private Long chemistId;
    private String fromDate;
    private String toDate;
    /**
     * Stays null until set. The setter stores the caller's own list, not a copy, so later changes
     * to that list show here.
     */
    private List<Long> marketFilters;
    private String statusFilter;
    private Long invoiceTypeId;
    /**
     * Primitive, so an unset page number reads 0 rather than null; recordsPerPage behaves the same
     * way.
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

    public void setMarketFilters(List<Long> marketFilters) {
        this.marketFilters = marketFilters;
    }

    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
    }

    public void setInvoiceTypeId(Long invoiceTypeId) {
        this.invoiceTypeId = invoiceTypeId;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRecordsPerPage(int recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }
}
