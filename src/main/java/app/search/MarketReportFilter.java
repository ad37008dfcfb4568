/*
 * Observable report filter with a keyword, a date range, a Project as organization, a Bookmark as
 * territory and a MarketLevelDTO as marketLevel. Each setter writes the field and then notifies
 * data-binding listeners with that property's id, but only when the incoming reference differs
 * from the stored one. copy returns a separate instance that shares those references, so replacing
 * a field on the copy leaves the original untouched while mutating a shared object does not.
 */
package app.search;

import androidx.databinding.BaseObservable;
import com.dalveno.generic.dto.MarketLevelDTO;
import app.db.model.Bookmark;
import app.db.model.Project;
import app.util.StringUtils;

import java.util.Calendar;

public class MarketReportFilter extends BaseObservable {

    private String keyword;
    private Calendar endDate;
    private Calendar startDate;
    private Project organization;
    private Bookmark territory;
    private MarketLevelDTO marketLevel;

    /**
     * Copies all six fields directly: null in, null out, and no notifications fire.
     */
    public static MarketReportFilter copy(MarketReportFilter reportFilter){
        if(reportFilter == null) return null;
        MarketReportFilter dest = new MarketReportFilter();
        dest.keyword = reportFilter.keyword;
        dest.endDate = reportFilter.endDate;
        dest.startDate = reportFilter.startDate;
        dest.organization = reportFilter.organization;
        dest.marketLevel = reportFilter.marketLevel;
        dest.territory = reportFilter.territory;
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

    public MarketLevelDTO getMarketLevel() {
        return marketLevel;
    }

    public Bookmark getTerritory() {
        return territory;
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
     * Comparison is by reference, so a new MarketLevelDTO with the same content still counts as a
     * change; building a fresh DTO on every selection refreshes listeners each time.
     */
    public void setMarketLevel(MarketLevelDTO marketLevel) {
        if(this.marketLevel != marketLevel){
            this.marketLevel = marketLevel;
            notifyPropertyChanged(77);
        }
    }

    /**
     * Passing the Bookmark already stored does nothing; a different instance notifies even if it
     * represents the same territory.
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
}
