/*
 * Observable filter of a keyword, a date range, a Project as organization and a Brand. Setters
 * notify data-binding listeners only when handed a value other than the stored one. copy produces
 * a shallow duplicate whose fields reference the same objects as the source.
 */
package app.search;

import androidx.databinding.BaseObservable;
import app.db.model.Brand;
import app.db.model.Project;
import app.util.StringUtils;

import java.util.Calendar;

public class OrderReportFilter extends BaseObservable {

    private String keyword;
    private Calendar endDate;
    private Calendar startDate;
    private Project organization;
    private Brand brand;

    /**
     * Direct field assignment means no notifications and shared Calendar, Project and Brand
     * references; a null source returns null.
     */
    public static OrderReportFilter copy(OrderReportFilter source){
        if(source == null) return null;
        OrderReportFilter dest = new OrderReportFilter();
        dest.keyword = source.keyword;
        dest.endDate = source.endDate;
        dest.startDate = source.startDate;
        dest.organization = source.organization;
        dest.brand = source.brand;
        return dest;
    }

    public String getKeyword() {
        return keyword;
    }

    public Brand getBrand() {
        return brand;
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

    public void setKeyword(String keyword) {
        if(!StringUtils.isEqual(this.keyword, keyword)){
            this.keyword = keyword;
            notifyPropertyChanged(5);
        }
    }

    /**
     * Reference test: calling setBrand(b) twice notifies once, and a different Brand instance
     * always notifies.
     */
    public void setBrand(Brand brand) {
        if(this.brand != brand){
            this.brand = brand;
            notifyPropertyChanged(22);
        }
    }

    public void setStartDate(Calendar startDate) {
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

    /**
     * Assignment comes before notifyPropertyChanged so any callback reading getEndDate sees the
     * new date.
     */
    public void setEndDate(Calendar endDate) {
        if(this.endDate != endDate){
            this.endDate = endDate;
            notifyPropertyChanged(47);
        }
    }
}
