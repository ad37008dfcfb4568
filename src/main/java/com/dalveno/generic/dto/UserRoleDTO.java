/*
 * Extends BaseEntityDTO with a rank, a market level and a flag for whether the role has
 * subordinates.
 */
package com.dalveno.generic.dto;

/**
 * A user role with its rank and market level.
 */
public class UserRoleDTO extends BaseEntityDTO {
    private Integer rank;
    private MarketLevelDTO marketLevel;
    /**
     * This is a Boolean wrapper, so null means the value was never set, and unboxing it in a
     * condition throws NullPointerException.
     */
    private Boolean hasSubordinates;

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public MarketLevelDTO getMarketLevel() {
        return marketLevel;
    }

    public void setMarketLevel(MarketLevelDTO marketLevel) {
        this.marketLevel = marketLevel;
    }

    public Boolean getHasSubordinates() {
        return hasSubordinates;
    }

    public void setHasSubordinates(Boolean hasSubordinates) {
        this.hasSubordinates = hasSubordinates;
    }
}
