/*
 * Exposes one day's row through getters only; date stays a string and the three amounts are boxed,
 * so a caller adding rows into a month total must treat null as missing.
 */
package com.dalveno.generic.dto;

/**
 * One day of a monthly TA/DA and mileage summary: the day ("yyyy-MM-dd"), its travel and daily
 * allowances and its mileage expense.
 */
public class DailyTaDaAndMonthlyExpenseDTO {
    private String date;
    private Double ta;
    private Double da;
    private Double mileageExpense;

    public String getDate() {
        return date;
    }

    public Double getTa() {
        return ta;
    }

    public Double getDa() {
        return da;
    }

    public Double getMileageExpense() {
        return mileageExpense;
    }
}
