/*
 * Observable visit-report filter of a keyword, a start and end date and an organization. Each
 * setter assigns the value and then notifies with the property's id, skipping both steps when the
 * value is unchanged. copy yields a shallow duplicate.
 */
package app.search;

import androidx.databinding.BaseObservable;
import app.db.model.Project;
import app.util.StringUtils;

import java.util.Calendar;

public class VisitReportFilter extends BaseObservable {

    private String keyword;
    private Calendar endDate;
    private Calendar startDate;
    private Project organization;

    /**
     * Direct assignment: no notifications, the Calendars and Project are shared with the source,
     * and a null source returns null.
     */
    public static VisitReportFilter copy(VisitReportFilter reportFilter){
        if(reportFilter == null) return null;
        VisitReportFilter dest = new VisitReportFilter();
        dest.keyword = reportFilter.keyword;
        dest.endDate = reportFilter.endDate;
        dest.startDate = reportFilter.startDate;
        dest.organization = reportFilter.organization;
        return dest;
    }

    public String getKeyword() {
        return keyword;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Project getOrganization() {
        return organization;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void setKeyword(String keyword) {
        if(!StringUtils.isEqual(this.keyword, keyword)){
            this.keyword = keyword;
            notifyPropertyChanged(5);
        }
    }

    /**
     * Comparison is by reference, so a fresh Calendar with the same instant notifies while
     * in-place edits to the stored one do not.
     */
    public void setStartDate(Calendar startDate) {
        if(this.startDate != startDate){
            this.startDate = startDate;
            notifyPropertyChanged(147);
        }
    }

    public void setOrganization(Project organization) {
        if(this.organization != organization){
            this.organization = organization;
            notifyPropertyChanged(75);
        }
    }

    /**
     * Notifies after assigning so a callback reading getEndDate already sees the new value.
     */
    public void setEndDate(Calendar endDate) {
        if(this.endDate != endDate){
            this.endDate = endDate;
            notifyPropertyChanged(47);
        }
    }
}
