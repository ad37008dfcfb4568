/*
 * Observable filter holding a date range, a Project kept as organization and a Doctor kept as
 * distributor. The range and organization are read through getters and changed through setters
 * that notify listeners only when a different object arrives; copy carries all four fields into a
 * new instance.
 */
package app.search;

import androidx.databinding.BaseObservable;
import app.db.model.Doctor;
import app.db.model.Project;

import java.util.Calendar;

public class DateRangeCriteria extends BaseObservable {

    private Calendar startDate;
    private Calendar endDate;
    private Project organization;
    private Doctor distributor;

    /**
     * Shallow copy that includes distributor along with the other three fields; every reference is
     * shared with the source and null input returns null.
     */
    public static DateRangeCriteria copy(DateRangeCriteria dateRangeCriteria){
        if(dateRangeCriteria == null) return null;
        DateRangeCriteria criteria = new DateRangeCriteria();
        criteria.startDate = dateRangeCriteria.startDate;
        criteria.endDate = dateRangeCriteria.endDate;
        criteria.organization = dateRangeCriteria.organization;
        criteria.distributor = dateRangeCriteria.distributor;
        return criteria;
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

    public void setStartDate(Calendar startDate) {
        // Passing the same Calendar object again is skipped: calling setStartDate(c) twice fires
        // one notification.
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

    public void setEndDate(Calendar endDate) {
        if(this.endDate != endDate){
            this.endDate = endDate;
            notifyPropertyChanged(47);
        }
    }

}
