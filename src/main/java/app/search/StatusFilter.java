/*
 * Carries the site list's approval status, market and two type references as mutable fields, and
 * is the value that SiteFilterDialogViewModel holds in its filter LiveData. The static copy lets
 * the sheet edit a duplicate, and the source's fields keep their old values.
 */
package app.search;

import app.db.model.OwnerType;
import app.db.model.Project;
import app.db.model.SiteType;

/**
 * The filter of the site list: approval status, market, owner type and site type. Unset parts
 * (null) do not narrow the list.
 */
public class StatusFilter {
    private String approvalStatus;
    private Project market;
    private OwnerType ownerType;
    private SiteType siteType;

    /**
     * Shallow copy: null returns null, and the copy shares the market and the types.
     */
    public static StatusFilter copy(StatusFilter source) {
        // A null source yields null, so a sheet opened with no filter must build a new
        // StatusFilter before calling setters on the result.
        if (source == null) return null;
        StatusFilter dest = new StatusFilter();
        dest.approvalStatus = source.approvalStatus;
        dest.market = source.market;
        dest.ownerType = source.ownerType;
        dest.siteType = source.siteType;
        return dest;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public Project getMarket() {
        return market;
    }

    public void setMarket(Project market) {
        this.market = market;
    }

    public OwnerType getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(OwnerType ownerType) {
        this.ownerType = ownerType;
    }

    public SiteType getSiteType() {
        return siteType;
    }

    public void setSiteType(SiteType siteType) {
        this.siteType = siteType;
    }
}
