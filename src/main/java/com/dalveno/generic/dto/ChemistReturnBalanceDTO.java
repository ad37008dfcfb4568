/*
 * Exposes a single figure through a getter only; with no setter declared, returnBalance is null
 * until filled.
 */
package com.dalveno.generic.dto;

/**
 * The value of a chemist's returns not yet adjusted.
 */
public class ChemistReturnBalanceDTO {
    private Double returnBalance;

    public Double getReturnBalance() {
        return returnBalance;
    }
}
