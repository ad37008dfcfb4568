/*
 * Four independent nullable fields with plain accessors, all null until set; nothing checks that
 * fromDate precedes toDate. Serializable lets the filter travel by Java serialization, which
 * Calendar supports too.
 */
package search;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The filter of the legacy product return list: delivery status, approval status and date range,
 * handed between the list and its filter screen.
 */
public class ReturnFilter implements Serializable {
    private String returnStatusFilter;
    private String approveFilter;
    /**
     * Setters store the Calendar reference as given, so later changes to that object show up here.
     */
    private Calendar fromDate;
    private Calendar toDate;

    public String getReturnStatusFilter() {
        return returnStatusFilter;
    }

    public void setReturnStatusFilter(String returnStatusFilter) {
        this.returnStatusFilter = returnStatusFilter;
    }

    public String getApproveFilter() {
        return approveFilter;
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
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
}
