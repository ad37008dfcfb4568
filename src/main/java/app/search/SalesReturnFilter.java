/*
 * Holds four fields for the sales return list. Each field has one setter and two getters, so the
 * two getters of a field always return the same value. The static from method duplicates a filter
 * so that its fields can be reset without changing the source's.
 */
package app.search;

import app.db.model.Project;

import java.util.Calendar;

/**
 * The sales return list filter: a date range, a market and an approval status. Callers name the same values
 * differently: start/from date are one, end/to date are one, project/market are one, status/approve status are one.
 */
public class SalesReturnFilter {

    private Calendar startDate;
    private Calendar endDate;
    private Project project;
    private String status;

    /** Null in, null out; the copy shares the Calendar and market objects. */
    public static SalesReturnFilter from(SalesReturnFilter filter) {
        // from returns null for null, so a caller that always expects a filter must supply its own
        // default.
        if (filter == null) return null;
        SalesReturnFilter copy = new SalesReturnFilter();
        copy.startDate = filter.startDate;
        copy.endDate = filter.endDate;
        copy.project = filter.project;
        copy.status = filter.status;
        return copy;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    /**
     * Reads the same field as getStartDate; there is no setFromDate, so setStartDate is the only
     * way to change what this returns.
     */
    public Calendar getFromDate() {
        return startDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public Calendar getToDate() {
        return endDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public Project getProject() {
        return project;
    }

    public Project getMarket() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public String getStatus() {
        return status;
    }

    public String getApproveStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
