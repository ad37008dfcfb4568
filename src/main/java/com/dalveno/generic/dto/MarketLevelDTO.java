/*
 * Adds a rank to the base entity, so market levels can be ordered.
 */
package com.dalveno.generic.dto;

/**
 * A level of the market hierarchy.
 */
public class MarketLevelDTO extends BaseEntityDTO {
    private Integer rank;

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }
}
