/*
 * Carries the date range and market for the attendance summary, with a static copy method. Setting
 * a field on the copy leaves the source's field as it was, although both still point at the same
 * Calendars and market.
 */
package app.search;

import app.db.model.Project;

import java.util.Calendar;

/**
 * Date range and market of the attendance summary.
 */
public class AttendanceSummaryFilter {

    private Calendar startDate;
    private Calendar endDate;
    private Project market;

    /**
     * Null yields null. The copy keeps references to the same Calendar and market objects.
     */
    public static AttendanceSummaryFilter copy(AttendanceSummaryFilter filter) {
        // Returning early keeps a missing filter missing instead of producing an empty one, unlike
        // Doctor.copyOf, which always builds a new filter.
        if (filter == null) return null;
        AttendanceSummaryFilter copy = new AttendanceSummaryFilter();
        copy.startDate = filter.startDate;
        copy.endDate = filter.endDate;
        copy.market = filter.market;
        return copy;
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

    public Project getMarket() {
        return market;
    }

    public void setMarket(Project market) {
        this.market = market;
    }
}
