package app.site2;

import app.db.model.BrandSummary;
import app.db.model.Chamber;
import app.db.model.Doctor;

import java.util.List;

/**
 * Plain holder for one Doctor with its Chamber items and BrandSummary (market) tags. Setters store the
 * given lists as passed, and getters return null until set.
 */
public class SiteItems {
    private Doctor site;
    private List<Chamber> items;
    private List<BrandSummary> tags;

    public List<Chamber> getItems() {
        return items;
    }

    public Doctor getSite() {
        return site;
    }

    public List<BrandSummary> getTags() {
        return tags;
    }

    public void setItems(List<Chamber> items) {
        this.items = items;
    }

    public void setSite(Doctor site) {
        this.site = site;
    }

    public void setTags(List<BrandSummary> tags) {
        this.tags = tags;
    }
}
