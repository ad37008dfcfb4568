/*
 * Holds the single institute of a details answer, which getInstitute returns as stored.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.InstituteDTO;

public class InstituteDetailsResponseData {
    private InstituteDTO institute;

    public InstituteDTO getInstitute() {
        return institute;
    }
}
