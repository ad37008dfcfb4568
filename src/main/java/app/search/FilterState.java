/*
 * Carries the payment list's status, payment type, project and from/to Calendars as mutable
 * fields, with a static copyOf for duplicating a filter before it is edited. A screen can change
 * the duplicate through its setters, and the source's fields keep their old values.
 */
package app.search;

import app.db.model.Project;

import java.util.Calendar;

/**
 * The filter of the DMS payment list: approval status, payment type, market and date range. Unset
 * parts (null) do not narrow the list.
 */
public class FilterState {
    private String status;
    private String type;
    private Project project;
    private Calendar fromDate;
    private Calendar toDate;

    /**
     * Shallow copy: null returns null, and the copy shares the market and the dates.
     */
    public static FilterState copyOf(FilterState source) {
        if (source == null) return null;
        FilterState dest = new FilterState();
        // status and type are Strings, which cannot change in place, so only the Calendars and the
        // project can change under both filters at once.
        dest.status = source.status;
        dest.type = source.type;
        dest.project = source.project;
        dest.fromDate = source.fromDate;
        dest.toDate = source.toDate;
        return dest;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }
}
