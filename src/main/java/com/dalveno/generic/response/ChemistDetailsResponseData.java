/*
 * Wraps a single ChemistDTO, read through getChemist; the class has no setter.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ChemistDTO;

public class ChemistDetailsResponseData {
    private ChemistDTO chemist;

    public ChemistDTO getChemist() {
        return chemist;
    }
}
