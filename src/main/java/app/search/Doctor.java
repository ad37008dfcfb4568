/*
 * Keeps the Rx survey list's status, date range and project, and duplicates them with copyOf. A
 * field reset on the copy through its setters leaves the source's field unchanged.
 */
package app.search;

import app.db.model.Project;

import java.util.Calendar;

/**
 * The Rx survey list filter: approval status, date range and market. A copy shares the picked
 * Calendars and market with its source.
 */
public class Doctor {
    private String status;
    private Calendar fromDate;
    private Calendar toDate;
    private Project project;

    /** A null filter gives a new, empty one. */
    public static Doctor copyOf(Doctor source) {
        // The new filter is created before the null check, so copyOf never returns null: a null
        // source gives all four fields null, and any other source gives the same four references.
        Doctor copy = new Doctor();
        if (source != null) {
            copy.status = source.status;
            copy.fromDate = source.fromDate;
            copy.toDate = source.toDate;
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

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }
}
