/*
 * Gathers report filter inputs: a keyword, a date range, a Bookmark kept as territory, a Project
 * as organization and a Product. Callers read them through getters and change them through setters
 * that notify data-binding listeners with a per-property numeric id, only when the new value
 * differs. copy lets a caller replace values on a separate instance, though the referenced objects
 * themselves stay shared with the original.
 */
package app.search;

import androidx.databinding.BaseObservable;
import app.db.model.Bookmark;
import app.db.model.Product;
import app.db.model.Project;
import app.util.StringUtils;

import java.util.Calendar;

public class DetailedReportFilter extends BaseObservable {

    private String keyword;
    private Calendar endDate;
    private Calendar startDate;
    private Bookmark territory;
    private Project organization;
    private Product product;

    /**
     * Fields are assigned directly, so the new instance starts with identical state and no
     * notifications; because nothing is cloned, mutating a shared Calendar through either instance
     * is visible in both. Null input returns null.
     */
    public static DetailedReportFilter copy(DetailedReportFilter reportFilter){
        if(reportFilter == null) return null;
        DetailedReportFilter dest = new DetailedReportFilter();
        dest.keyword = reportFilter.keyword;
        dest.endDate = reportFilter.endDate;
        dest.startDate = reportFilter.startDate;
        dest.organization = reportFilter.organization;
        dest.territory = reportFilter.territory;
        dest.product = reportFilter.product;
        return dest;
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

    public Bookmark getTerritory() {
        return territory;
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

    public void setOrganization(Project organization) {
        if(this.organization != organization){
            this.organization = organization;
            notifyPropertyChanged(75);
        }
    }

    /**
     * Reference comparison: a different Bookmark object that describes the same territory still
     * counts as a change and notifies.
     */
    public void setTerritory(Bookmark territory) {
        if(this.territory != territory){
            this.territory = territory;
            notifyPropertyChanged(86);
        }
    }

    public void setEndDate(Calendar endDate) {
        if(this.endDate != endDate){
            this.endDate = endDate;
            notifyPropertyChanged(47);
        }
    }

    /**
     * Setting the product to null when it is already null does nothing; any switch to or from null
     * notifies once.
     */
    public void setProduct(Product product) {
        if(this.product != product){
            this.product = product;
            notifyPropertyChanged(163);
        }
    }
}
