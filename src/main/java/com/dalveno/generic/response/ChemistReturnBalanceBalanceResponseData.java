/*
 * Holds one chemist return balance record in its dto field; getDto returns it as stored, or null
 * if it was never filled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ChemistReturnBalanceDTO;

public class ChemistReturnBalanceBalanceResponseData {
    private ChemistReturnBalanceDTO dto;

    public ChemistReturnBalanceDTO getDto() {
        return dto;
    }
}
