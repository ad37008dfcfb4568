/*
 * Observable criteria of a keyword, a start date, an organization and a product, without an end
 * date. Each setter assigns and then notifies with its property's id, only when the value is a
 * different object, or for the keyword when StringUtils.isEqual reports a difference. copy
 * produces a shallow duplicate.
 */
package app.search;

import androidx.databinding.BaseObservable;
import app.db.model.Product;
import app.db.model.Project;
import app.util.StringUtils;

import java.util.Calendar;

public class ReportSearchCriteria extends BaseObservable {

    private String keyword;
    private Calendar startDate;
    private Project organization;
    private Product product;

    /**
     * Shallow copy that bypasses the setters: no notifications, shared Calendar, Project and
     * Product references, and null for a null source.
     */
    public static ReportSearchCriteria copy(ReportSearchCriteria searchCriteria){
        if(searchCriteria == null) return null;
        ReportSearchCriteria param = new ReportSearchCriteria();
        param.keyword = searchCriteria.keyword;
        param.startDate = searchCriteria.startDate;
        param.organization = searchCriteria.organization;
        param.product = searchCriteria.product;
        return param;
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
     * A new Calendar with the same time still notifies; the stored instance mutated in place does
     * not.
     */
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
     * Passing the Product already held does nothing; any other instance, including null, notifies.
     */
    public void setProduct(Product product) {
        if(this.product != product){
            this.product = product;
            notifyPropertyChanged(163);
        }
    }
}
