/*
 * Holds one market record; getMarket returns it as stored, or null if it was never filled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketDTO;

/**
 * One market with its details.
 */
public class MarketDetailsResponseData {
    private MarketDTO market;

    public MarketDTO getMarket() {
        return market;
    }
}
