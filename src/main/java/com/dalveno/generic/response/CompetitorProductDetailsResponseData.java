/*
 * Carries one competitor product record in its dto field, which getDto returns as stored.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CompetitorProductDTO;

/**
 * One competitor product with its details.
 */
public class CompetitorProductDetailsResponseData {
    private CompetitorProductDTO dto;

    public CompetitorProductDTO getDto() {
        return dto;
    }
}
