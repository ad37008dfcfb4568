package app.site2;

import app.db.model.BrandSummary;
import app.db.model.Chamber;
import app.db.model.Doctor;

import java.util.List;

/**
 * Plain holder for one Doctor with its BrandSummary items and Chamber tags. Setters store the
 * given lists as passed, and getters return null until set.
 */
public class SiteItems {
    private Doctor site;
    private List<BrandSummary> items;
    private List<Chamber> tags;

    public List<BrandSummary> getItems() {
        return items;
    }

    public Doctor getSite() {
        return site;
    }

    public List<Chamber> getTags() {
        return tags;
    }

    public void setItems(List<BrandSummary> items) {
        this.items = items;
    }

    public void setSite(Doctor site) {
        this.site = site;
    }

    public void setTags(List<Chamber> tags) {
        this.tags = tags;
    }
}
