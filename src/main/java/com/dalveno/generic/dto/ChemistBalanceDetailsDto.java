/*
 * Holds a chemist's balance and credit limit; it has getters only, and both read as null when
 * unset.
 */
package com.dalveno.generic.dto;

/**
 * A chemist's current balance and its credit limit.
 */
public class ChemistBalanceDetailsDto {
    private Double balance;
    private Double creditLimit;

    public Double getBalance() {
        return balance;
    }

    public Double getCreditLimit() {
        return creditLimit;
    }
}
