/*
 * Observable lookup of a keyword, one Calendar and an organization. Setters notify listeners only
 * on a changed value, and copy shares field references with the new instance it returns.
 */
package app.search;

import androidx.databinding.BaseObservable;
import app.db.model.Project;
import app.util.StringUtils;

import java.util.Calendar;

public class ReportLookup extends BaseObservable {

    private String keyword;
    private Calendar date;
    private Project organization;

    /**
     * Null input yields null; otherwise fields are assigned directly, so no listener is notified
     * and the Calendar and Project are shared.
     */
    public static ReportLookup copy(ReportLookup lookup){
        if(lookup == null) return null;
        ReportLookup report = new ReportLookup();
        report.keyword = lookup.keyword;
        report.date = lookup.date;
        report.organization = lookup.organization;
        return report;
    }

    public String getKeyword() {
        return keyword;
    }

    public Calendar getDate() {
        return date;
    }

    public Project getOrganization() {
        return organization;
    }

    public void setKeyword(String keyword) {
        if(!StringUtils.isEqual(this.keyword, keyword)){
            this.keyword = keyword;
            notifyPropertyChanged(5);
        }
    }

    /**
     * Identity test: in-place edits to the stored Calendar never notify.
     */
    public void setDate(Calendar date) {
        if(this.date != date){
            this.date = date;
            notifyPropertyChanged(16);
        }
    }

    public void setOrganization(Project organization) {
        if(this.organization != organization){
            this.organization = organization;
            notifyPropertyChanged(75);
        }
    }
}
