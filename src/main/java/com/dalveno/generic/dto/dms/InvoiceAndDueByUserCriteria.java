/*
 * A write-only filter holding two date strings and two id lists, each set by reference.
 */
package com.dalveno.generic.dto.dms;

import java.util.List;

/**
 * The criteria of the invoice and due report by user: a date range, the user roles to list and the
 * markets they are narrowed to.
 */
public class InvoiceAndDueByUserCriteria {
    private String fromDate;
    private String toDate;
    /**
     * A null list and an empty list are different values, and the class does not turn one into the
     * other.
     */
    private List<Long> roleIdList;
    private List<Long> marketIdList;

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setRoleIdList(List<Long> roleIdList) {
        this.roleIdList = roleIdList;
    }

    public void setMarketIdList(List<Long> marketIdList) {
        this.marketIdList = marketIdList;
    }
}
