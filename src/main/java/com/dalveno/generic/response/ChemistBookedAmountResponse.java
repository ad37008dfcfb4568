/*
 * Extends nothing, so no status code or error messages come with it; the amount is null when
 * absent.
 */
package com.dalveno.generic.response;

/**
 * The amount of a chemist's orders booked and not yet invoiced; the answer has no data envelope.
 */
public class ChemistBookedAmountResponse {
    private Double bookedAmount;

    public Double getBookedAmount() {
        return bookedAmount;
    }
}
