/*
 * Holds a keyword and a start and end Calendar as one observable filter that can also be
 * serialized, since String and Calendar are both Serializable. Each setter stores the new value
 * and then calls notifyPropertyChanged with a fixed numeric id, but only when the value differs
 * from the stored one. copy builds a fresh instance that shares the source's field references.
 */
package app.search;

import androidx.databinding.BaseObservable;
import app.util.StringUtils;

import java.io.Serializable;
import java.util.Calendar;

public class BasicDateFilter extends BaseObservable implements Serializable{

    private String keyword;
    private Calendar endDate;
    private Calendar startDate;

    /**
     * Shallow copy: the new filter points at the same Calendar objects, so calling set on the
     * copy's start date also alters the source's. Null input returns null, and no change
     * notification fires because the setters are bypassed.
     */
    public static BasicDateFilter copy(BasicDateFilter filter){
        if(filter == null) return null;
        BasicDateFilter basicDateFilter = new BasicDateFilter();
        basicDateFilter.keyword = filter.keyword;
        basicDateFilter.endDate = filter.endDate;
        basicDateFilter.startDate = filter.startDate;
        return basicDateFilter;
    }

    public String getKeyword() {
        return keyword;
    }

    public Calendar getStartDate() {
        return startDate;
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
        // The != check compares identity, so a new Calendar holding the same instant still
        // notifies, while edits inside the stored Calendar never do.
        if(this.startDate != startDate){
            this.startDate = startDate;
            notifyPropertyChanged(147);
        }
    }

    public void setEndDate(Calendar endDate) {
        if(this.endDate != endDate){
            this.endDate = endDate;
            notifyPropertyChanged(47);
        }
    }
}
