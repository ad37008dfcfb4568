/*
 * Holds a month's daily entries and four totals, all read-only. The totals arrive as received, and
 * none is summed from the daily list here.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A user's travel allowance and mileage of a month, as the server sums them: one entry a day and
 * the month's totals.
 */
public class MonthlyTaDaAndMileageSummaryDTO {
    private List<DailyTaDaAndMonthlyExpenseDTO> dailyList;
    private Double totalTa;
    private Double totalDa;
    private Double totalMileageExpense;
    /**
     * Separate from the other totals; it is not added up from them here.
     */
    private Double totalExpense;

    public List<DailyTaDaAndMonthlyExpenseDTO> getDailyList() {
        return dailyList;
    }

    public Double getTotalTa() {
        return totalTa;
    }

    public Double getTotalDa() {
        return totalDa;
    }

    public Double getTotalMileageExpense() {
        return totalMileageExpense;
    }

    public Double getTotalExpense() {
        return totalExpense;
    }
}
