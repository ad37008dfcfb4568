/*
 * Wraps the balance details in a single field, read through getDto; nothing in the class sets it.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ChemistBalanceDetailsDto;

public class ChemistBalanceResponseData {
    private ChemistBalanceDetailsDto dto;

    public ChemistBalanceDetailsDto getDto() {
        return dto;
    }
}
