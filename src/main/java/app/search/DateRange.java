/*
 * Keeps one survey answer filter in four fields and offers more than one accessor for some of
 * them, so callers that use different names read and write the same state. A value written through
 * setStartDate is read back by getFromDate, one written through setKeyword by getStatus or
 * getApproveFilter, and getOption and getSurveyType return the same Comment.
 */
package app.search;

import app.db.model.Comment;

import java.util.Calendar;

/**
 * A survey answer filter: a date range, an approval status and a survey type. Callers name the same
 * values differently: from/start date are one, to/end date are one, status/keyword/approve filter
 * are one, option/survey type are one.
 */
public class DateRange {

    private Calendar fromDate;
    private Calendar toDate;
    private String status;
    private Comment option;

    /** Null in, null out; the copy shares the Calendar and option objects. */
    public static DateRange copyOf(DateRange range) {
        // A null range copies to null, so a caller that needs an empty filter must create one
        // itself.
        if (range == null) return null;
        DateRange copy = new DateRange();
        copy.fromDate = range.fromDate;
        copy.toDate = range.toDate;
        copy.status = range.status;
        copy.option = range.option;
        return copy;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    /**
     * Writes fromDate, so it overwrites whatever setFromDate stored, and the last of the two calls
     * wins.
     */
    public void setStartDate(Calendar startDate) {
        this.fromDate = startDate;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public void setEndDate(Calendar endDate) {
        this.toDate = endDate;
    }

    public String getStatus() {
        return status;
    }

    public String getApproveFilter() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Overwrites status, so the filter cannot hold a keyword and a separate approval status at the
     * same time.
     */
    public void setKeyword(String keyword) {
        this.status = keyword;
    }

    public Comment getOption() {
        return option;
    }

    public Comment getSurveyType() {
        return option;
    }

    public void setOption(Comment option) {
        this.option = option;
    }
}
