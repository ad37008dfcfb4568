/*
 * Observable filter of a keyword, a start and end date and a Product. Setters store the value and
 * notify data-binding listeners only when it differs from the current one. copy gives a new
 * instance whose fields reference the same objects.
 */
package app.search;

import androidx.databinding.BaseObservable;
import app.db.model.Product;
import app.util.StringUtils;

import java.util.Calendar;

public class ReportDateFilter extends BaseObservable {

    private String keyword;
    private Calendar endDate;
    private Calendar startDate;
    private Product product;

    /**
     * Fields are set directly, so the copy fires no notifications and shares the Calendars and
     * Product with the source; a null source returns null.
     */
    public static ReportDateFilter copy(ReportDateFilter searchParams) {
        if(searchParams == null) return null;
        ReportDateFilter params = new ReportDateFilter();
        params.keyword = searchParams.keyword;
        params.endDate = searchParams.endDate;
        params.startDate = searchParams.startDate;
        params.product = searchParams.product;
        return params;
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

    public Product getProduct() {
        return product;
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
     * != compares identity: a distinct Calendar for the same day still notifies.
     */
    public void setEndDate(Calendar endDate) {
        if(this.endDate != endDate){
            this.endDate = endDate;
            notifyPropertyChanged(47);
        }
    }

    /**
     * Setting the product already held is skipped; a switch to null from a non-null product
     * notifies once.
     */
    public void setProduct(Product product) {
        if(this.product != product){
            this.product = product;
            notifyPropertyChanged(163);
        }
    }
}
