package com.dalveno.generic.dto;

/**
 * A user's travel allowance and mileage of a month, as the server sums them.
 */
public class MonthlyTaDaAndMileageSummaryDTO {
}
