/*
 * Holds one user's monthly TA/DA and mileage summary, the only payload of a summary answer; the
 * getter returns it unchanged.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MonthlyTaDaAndMileageSummaryDTO;

public class ExpenseClaimSummaryResponseData {
    private MonthlyTaDaAndMileageSummaryDTO monthlyTaDaAndMileageOfUser;

    public MonthlyTaDaAndMileageSummaryDTO getMonthlyTaDaAndMileageOfUser() {
        return monthlyTaDaAndMileageOfUser;
    }
}
