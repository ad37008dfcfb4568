/*
 * Observable parameters of a keyword, a start date, an organization and a product. Setters notify
 * data-binding listeners only when the new value differs, and copy builds a new instance from the
 * source's fields.
 */
package app.search;

import androidx.databinding.BaseObservable;
import app.db.model.Product;
import app.db.model.Project;
import app.util.StringUtils;

import java.util.Calendar;

public class ReportSearchParams extends BaseObservable {

    private String keyword;
    private Calendar startDate;
    private Project organization;
    private Product product;

    /**
     * Fields are assigned directly, so the result shares the source's Calendar, Project and
     * Product objects and no listener is told; null returns null.
     */
    public static ReportSearchParams copy(ReportSearchParams source){
        if(source == null) return null;
        ReportSearchParams params = new ReportSearchParams();
        params.keyword = source.keyword;
        params.startDate = source.startDate;
        params.organization = source.organization;
        params.product = source.product;
        return params;
    }

    public String getKeyword() {
        return keyword;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Project getOrganization() {
        return organization;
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

    /**
     * Identity comparison: re-passing the same Calendar after editing it fires nothing.
     */
    public void setStartDate(Calendar startDate) {
        if(this.startDate != startDate){
            this.startDate = startDate;
            notifyPropertyChanged(147);
        }
    }

    /**
     * Assignment precedes the notification so callbacks reading getOrganization see the new
     * Project.
     */
    public void setOrganization(Project organization) {
        if(this.organization != organization){
            this.organization = organization;
            notifyPropertyChanged(75);
        }
    }

    public void setProduct(Product product) {
        if(this.product != product){
            this.product = product;
            notifyPropertyChanged(163);
        }
    }
}
