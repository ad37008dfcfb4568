/*
 * Keeps a keyword, a start and end date and a Project held as organization, exposed through
 * getters and change-notifying setters for data binding. Each setter assigns first and notifies
 * second, so a callback that reads the getter already sees the new value. copy duplicates the
 * state onto a new instance without raising any notification.
 */
package app.search;

import androidx.databinding.BaseObservable;
import app.db.model.Project;
import app.util.StringUtils;

import java.util.Calendar;

public class DateHierarchyCriteria extends BaseObservable {

    private String keyword;
    private Calendar startDate;
    private Calendar endDate;
    private Project organization;

    /**
     * Copies fields directly rather than through the setters, so no listener is told; the Calendar
     * and Project references are shared, not cloned. Null input yields null.
     */
    public static DateHierarchyCriteria copy(DateHierarchyCriteria searchCriteria){
        if(searchCriteria == null) return null;
        DateHierarchyCriteria hierarchyCriteria = new DateHierarchyCriteria();
        hierarchyCriteria.keyword = searchCriteria.keyword;
        hierarchyCriteria.startDate = searchCriteria.startDate;
        hierarchyCriteria.endDate = searchCriteria.endDate;
        hierarchyCriteria.organization = searchCriteria.organization;
        return hierarchyCriteria;
    }

    public String getKeyword() {
        return keyword;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public Project getOrganization() {
        return organization;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setKeyword(String keyword) {
        if(!StringUtils.isEqual(this.keyword, keyword)){
            this.keyword = keyword;
            notifyPropertyChanged(5);
        }
    }

    public void setEndDate(Calendar endDate) {
        // Identity test: passing a different Calendar with the same time still notifies, but
        // changing fields of the Calendar already stored never does.
        if(this.endDate != endDate){
            this.endDate = endDate;
            notifyPropertyChanged(47);
        }
    }

    public void setOrganization(Project organization) {
        if(this.organization != organization){
            this.organization = organization;
            notifyPropertyChanged(75);
        }
    }

    public void setStartDate(Calendar startDate) {
        if(this.startDate != startDate){
            this.startDate = startDate;
            notifyPropertyChanged(147);
        }
    }
}
