/*
 * Search criteria combining a keyword, start and end dates, an organization, a product and a
 * Channel, observable for data binding. Each setter notifies only on change, using identity for
 * the object fields. copy gives callers a separate instance to edit whose fields still reference
 * the source's objects.
 */
package app.search;

import androidx.databinding.BaseObservable;
import app.model.enums.Channel;
import app.db.model.Product;
import app.db.model.Project;
import app.util.StringUtils;

import java.util.Calendar;

public class FullSearchCriteria extends BaseObservable {

    private String keyword;
    private Calendar startDate;
    private Calendar endDate;
    private Project organization;
    private Product product;
    private Channel channel;

    /**
     * Bypasses the setters, so copying fires nothing; Calendar instances are shared, so an
     * in-place edit to a copied date also shows in the source and notifies neither object's
     * listeners. Null input returns null.
     */
    public static FullSearchCriteria copy(FullSearchCriteria searchCriteria){
        if(searchCriteria == null) return null;
        FullSearchCriteria criteria = new FullSearchCriteria();
        criteria.keyword = searchCriteria.keyword;
        criteria.startDate = searchCriteria.startDate;
        criteria.endDate = searchCriteria.endDate;
        criteria.organization = searchCriteria.organization;
        criteria.product = searchCriteria.product;
        criteria.channel = searchCriteria.channel;
        return criteria;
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

    public Product getProduct() {
        return product;
    }

    public Channel getChannel() {
        return channel;
    }

    /**
     * StringUtils.isEqual is used so that equal text in a new String doesn't trigger a refresh.
     */
    public void setKeyword(String keyword) {
        if(!StringUtils.isEqual(this.keyword, keyword)){
            this.keyword = keyword;
            notifyPropertyChanged(5);
        }
    }

    public void setEndDate(Calendar endDate) {
        // Identity check: a new Calendar with the same time still notifies, and re-passing the
        // stored instance after mutating it does not.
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

    public void setProduct(Product product) {
        if(this.product != product){
            this.product = product;
            notifyPropertyChanged(163);
        }
    }

    /**
     * Channel is an enum and enum constants are singletons, so != here is an exact value
     * comparison: setting the same constant twice notifies only the first time.
     */
    public void setChannel(Channel channel) {
        if(this.channel != channel){
            this.channel = channel;
            notifyPropertyChanged(169);
        }
    }
}
