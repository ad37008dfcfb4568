/*
 * Observable holder for a start and end date plus lists of selected and excluded ids. Each setter
 * raises a property change only when it receives a different object than the one it already
 * stores.
 */
package app.search;

import androidx.databinding.BaseObservable;

import java.util.Calendar;
import java.util.List;

public class DateRangeIdFilter extends BaseObservable {

    private Calendar startDate;
    private Calendar endDate;
    private List<Long> selectedIds;
    private List<Long> excludedIds;

    public Calendar getStartDate() {
        return startDate;
    }

    public List<Long> getExcludedIds() {
        return excludedIds;
    }

    public List<Long> getSelectedIds() {
        return selectedIds;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void setStartDate(Calendar startDate) {
        if(this.startDate != startDate){
            this.startDate = startDate;
            notifyPropertyChanged(147);
        }
    }

    /**
     * The list is stored as given and compared by identity: adding ids to the list already held
     * raises no notification, so bound listeners hear of a change only when a new list instance is
     * passed.
     */
    public void setExcludedIds(List<Long> excludedIds) {
        if(this.excludedIds != excludedIds){
            this.excludedIds = excludedIds;
            notifyPropertyChanged(76);
        }
    }

    /**
     * Same identity rule as excludedIds; passing null when the field is already null does nothing.
     */
    public void setSelectedIds(List<Long> selectedIds) {
        if(this.selectedIds != selectedIds){
            this.selectedIds = selectedIds;
            notifyPropertyChanged(102);
        }
    }

    public void setEndDate(Calendar endDate) {
        if(this.endDate != endDate){
            this.endDate = endDate;
            notifyPropertyChanged(47);
        }
    }
}
