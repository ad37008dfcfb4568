/*
 * Holds one SynoRioDTO, the data of SynoRioDetailsResponse; null when unfilled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SynoRioDTO;

public class SynoRioDetailsResponseData {
    private SynoRioDTO synoRio;

    public SynoRioDTO getSynoRio() {
        return synoRio;
    }
}
