/*
 * Holds one VisitDTO for VisitDetailsResponse; getVisit returns null when unfilled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitDTO;

public class VisitDetailsResponseData {
    private VisitDTO visit;

    public VisitDTO getVisit() {
        return visit;
    }
}
