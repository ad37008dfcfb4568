/*
 * Serializable observable query of a keyword and a start and end Calendar. Setters notify
 * data-binding listeners only on change, and copy produces a new instance that shares the same
 * field values.
 */
package app.search;

import androidx.databinding.BaseObservable;
import app.util.StringUtils;

import java.io.Serializable;
import java.util.Calendar;

public class DateRangeQuery extends BaseObservable implements Serializable {

    private String keyword;
    private Calendar startDate;
    private Calendar endDate;

    /**
     * Assigns fields directly, so the copy starts with no notifications fired; the Calendars are
     * shared, so mutating one through either object shows in both.
     */
    public static DateRangeQuery copy(DateRangeQuery query){
        if(query == null) return null;
        DateRangeQuery searchCriteria = new DateRangeQuery();
        searchCriteria.keyword = query.keyword;
        searchCriteria.startDate = query.startDate;
        searchCriteria.endDate = query.endDate;
        return searchCriteria;
    }

    public String getKeyword() {
        return keyword;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    /**
     * The keyword goes through StringUtils.isEqual while both date setters compare with !=, so the
     * two kinds of field decide "changed" differently.
     */
    public void setKeyword(String keyword) {
        if(!StringUtils.isEqual(this.keyword, keyword)){
            this.keyword = keyword;
            notifyPropertyChanged(5);
        }
    }

    public void setEndDate(Calendar endDate) {
        if(this.endDate != endDate){
            this.endDate = endDate;
            notifyPropertyChanged(47);
        }
    }

    public void setStartDate(Calendar startDate) {
        if(this.startDate != startDate){
            this.startDate = startDate;
            notifyPropertyChanged(147);
        }
    }

}
