/*
 * Groups the fields that narrow the DMS order list behind getters and setters: a from/to Calendar
 * pair, two status strings, a market project and a Reminder used as the distributor. A caller can
 * duplicate a filter with copyOf and change the duplicate through its setters, and the source's
 * fields keep their old values.
 */
package app.search;

import app.db.model.Project;
import app.db.model.Reminder;

import java.util.Calendar;

/**
 * The filter of the DMS order list: the dates, the order status, the approval status (dealer type), the market and
 * the invoice type (distributor).
 */
public class CalmeLiaApprovalFilter {
    private Calendar fromDate;
    private Calendar toDate;
    private String status;
    private String dealerType;
    private Project market;
    private Reminder distributor;

    /** A copy of the filter, or null for none. */
    public static CalmeLiaApprovalFilter copyOf(CalmeLiaApprovalFilter filter) {
        // A null source returns null rather than an empty filter, so callers must check the result
        // before calling its setters.
        if (filter == null) return null;
        CalmeLiaApprovalFilter copy = new CalmeLiaApprovalFilter();
        // These assignments copy references only: fromDate and toDate are the same Calendar
        // objects, so calling add or set on the copy's Calendar also moves the source's date.
        copy.fromDate = filter.fromDate;
        copy.toDate = filter.toDate;
        copy.status = filter.status;
        copy.dealerType = filter.dealerType;
        copy.market = filter.market;
        copy.distributor = filter.distributor;
        return copy;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDealerType() {
        return dealerType;
    }

    public void setDealerType(String dealerType) {
        this.dealerType = dealerType;
    }

    public Project getMarket() {
        return market;
    }

    public void setMarket(Project market) {
        this.market = market;
    }

    public Reminder getDistributor() {
        return distributor;
    }

    public void setDistributor(Reminder distributor) {
        this.distributor = distributor;
    }
}
