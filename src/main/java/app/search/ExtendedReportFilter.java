/*
 * Observable filter for a keyword, a date range, a Project held as organization and a Reminder
 * held as division. Each setter writes the field and then calls notifyPropertyChanged with that
 * field's numeric id, skipping both steps when the incoming value is the one already held. copy
 * yields a separate instance whose fields point to the same objects.
 */
package app.search;

import androidx.databinding.BaseObservable;
import app.db.model.Project;
import app.db.model.Reminder;
import app.util.StringUtils;

import java.util.Calendar;

public class ExtendedReportFilter extends BaseObservable {

    private String keyword;
    private Project organization;
    private Calendar endDate;
    private Calendar startDate;
    private Reminder division;

    /**
     * Null in, null out; listeners are not told anything because fields are assigned directly
     * instead of through the setters, and Calendar and Reminder objects are shared.
     */
    public static ExtendedReportFilter copy(ExtendedReportFilter reportFilter){
        if(reportFilter == null) return null;
        ExtendedReportFilter dest = new ExtendedReportFilter();
        dest.keyword = reportFilter.keyword;
        dest.organization = reportFilter.organization;
        dest.endDate = reportFilter.endDate;
        dest.startDate = reportFilter.startDate;
        dest.division = reportFilter.division;
        return dest;
    }

    public String getKeyword() {
        return keyword;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Reminder getDivision() {
        return division;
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

    public void setStartDate(Calendar startDate) {
        if(this.startDate != startDate){
            this.startDate = startDate;
            notifyPropertyChanged(147);
        }
    }

    /**
     * Compared by identity: setting division to the object it already holds is a no-op, while a
     * distinct object, even an equal one, notifies.
     */
    public void setDivision(Reminder division) {
        if(this.division != division){
            this.division = division;
            notifyPropertyChanged(62);
        }
    }

    public void setOrganization(Project organization) {
        if(this.organization != organization){
            this.organization = organization;
            notifyPropertyChanged(75);
        }
    }

    public void setEndDate(Calendar endDate) {
        if(this.endDate != endDate){
            this.endDate = endDate;
            notifyPropertyChanged(47);
        }
    }
}
