/*
 * Carries the filters of an order list query: chemist, date range, order status, approval status,
 * markets, invoice type and paging, with a get/set pair for each. Unlike the invoice and payment
 * criteria classes, paging here uses Integer, so an unset page number or page size is null instead
 * of 0.
 */
package com.dalveno.generic.dto.dms;

import java.util.List;

/**
 * What a DMS order list asks for: a chemist, dates, order and approval status, markets, invoice type and the page.
 */
public class OrderSearchCriteriaDTO {
    private Long chemistId;
    private String fromDate;
    private String toDate;
    /**
     * The status and approval filters are plain strings; this class does not restrict their
     * values.
     */
    private String statusFilter;
    private String approveFilter;
    /**
     * Held as passed. The getter returns the same list object, so changes made through it alter
     * these criteria.
     */
    private List<Long> marketFilters;
    private Long invoiceTypeId;
    /**
     * Null when unset, and unboxing null into an int throws NullPointerException, so check before
     * reading it as a number.
     */
    private Integer pageNumber;
    private Integer recordsPerPage;

    public Long getChemistId() {
        return chemistId;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getStatusFilter() {
        return statusFilter;
    }

    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
    }

    public String getApproveFilter() {
        return approveFilter;
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public List<Long> getMarketFilters() {
        return marketFilters;
    }

    public void setMarketFilters(List<Long> marketFilters) {
        this.marketFilters = marketFilters;
    }

    public Long getInvoiceTypeId() {
        return invoiceTypeId;
    }

    public void setInvoiceTypeId(Long invoiceTypeId) {
        this.invoiceTypeId = invoiceTypeId;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Integer getRecordsPerPage() {
        return recordsPerPage;
    }

    public void setRecordsPerPage(Integer recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }
}
