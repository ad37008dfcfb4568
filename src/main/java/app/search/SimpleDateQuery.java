/*
 * Observable query of a keyword and a single Calendar; setters notify only on change, and copy
 * shares both values with a new instance.
 */
package app.search;

import androidx.databinding.BaseObservable;
import app.util.StringUtils;

import java.util.Calendar;

public class SimpleDateQuery extends BaseObservable {

    private String keyword;
    private Calendar date;

    /**
     * Returns null for null input; the copied Calendar is the same object, so editing it affects
     * both queries.
     */
    public static SimpleDateQuery copy(SimpleDateQuery query){
        if(query == null) return null;
        SimpleDateQuery criteria = new SimpleDateQuery();
        criteria.keyword = query.keyword;
        criteria.date = query.date;
        return criteria;
    }

    public String getKeyword() {
        return keyword;
    }

    public Calendar getDate() {
        return date;
    }

    public void setKeyword(String keyword) {
        if(!StringUtils.isEqual(this.keyword, keyword)){
            this.keyword = keyword;
            notifyPropertyChanged(5);
        }
    }

    /**
     * A different Calendar object notifies even when it holds the same time.
     */
    public void setDate(Calendar date) {
        if(this.date != date){
            this.date = date;
            notifyPropertyChanged(16);
        }
    }

}
