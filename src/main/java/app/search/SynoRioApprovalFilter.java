/*
 * Holds the seen Rx list's status, start/end Calendars and project, with a static copyOf that
 * duplicates them. It behaves like Doctor, including its handling of a null source, with start/end
 * in place of the from/to names.
 */
package app.search;

import app.db.model.Project;

import java.util.Calendar;

/**
 * The seen Rx list filter: approval status, date range and market. The dates are the Calendars
 * the user picked; a copy shares them with its source.
 */
public class SynoRioApprovalFilter {
    private String status;
    private Calendar startDate;
    private Calendar endDate;
    private Project project;

    /** A null filter gives a new, empty one. */
    public static SynoRioApprovalFilter copyOf(SynoRioApprovalFilter source) {
        // Created before the null check, so a null source gives a filter whose four fields are all
        // null; copyOf never returns null, and callers can use its setters without a check.
        SynoRioApprovalFilter copy = new SynoRioApprovalFilter();
        if (source != null) {
            copy.status = source.status;
            copy.startDate = source.startDate;
            copy.endDate = source.endDate;
            copy.project = source.project;
        }
        return copy;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }
}
