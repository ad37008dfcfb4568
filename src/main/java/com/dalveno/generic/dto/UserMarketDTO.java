/*
 * Links a record id to one market and serializes as a pair, so Java serialization also writes the
 * nested MarketDTO, which must then be Serializable itself.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A market of a user.
 */
public class UserMarketDTO implements Serializable {
    private Long id;
    private MarketDTO market;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }
}
