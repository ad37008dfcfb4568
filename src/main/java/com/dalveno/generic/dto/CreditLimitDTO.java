/*
 * Holds two amounts with no setters; any headroom, e.g. 5000.0 − 1200.0 = 3800.0, is left to the
 * caller, who must check both for null first.
 */
package com.dalveno.generic.dto;

/**
 * The signed-in user's credit limit and the amount already booked against it.
 */
public class CreditLimitDTO {
    private Double creditLimit;
    private Double bookedAmount;

    public Double getCreditLimit() {
        return creditLimit;
    }

    public Double getBookedAmount() {
        return bookedAmount;
    }
}
