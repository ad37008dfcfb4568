/*
 * Observable search holding a keyword, a single Calendar and an organization. Each setter notifies
 * under its own id only when the value changes. copy hands back a new instance that shares the
 * field references.
 */
package app.search;

import androidx.databinding.BaseObservable;
import app.db.model.Project;
import app.util.StringUtils;

import java.util.Calendar;

public class OrganizationDateSearch extends BaseObservable {

    private String keyword;
    private Calendar date;
    private Project organization;

    /**
     * Shallow copy; returns null for a null source and fires no notifications.
     */
    public static OrganizationDateSearch copy(OrganizationDateSearch source){
        if(source == null) return null;
        OrganizationDateSearch dest = new OrganizationDateSearch();
        dest.keyword = source.keyword;
        dest.date = source.date;
        dest.organization = source.organization;
        return dest;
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
     * Only a different Calendar object triggers a notification; changing the time inside the
     * stored Calendar goes unnoticed by listeners.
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
