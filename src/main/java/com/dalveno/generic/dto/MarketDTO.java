/*
 * Adds to the base entity a market's code, its level, its parents, and the price list and sales
 * center that apply to it. Markets nest through their parent fields, so one market object can hold
 * a chain of others.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A market with its level and parent markets.
 */
public class MarketDTO extends BaseEntityDTO {
    private String code;
    private MarketLevelDTO marketLevel;
    /**
     * Both a single parent and a parent list are kept; nothing here derives one from the other, so
     * they can disagree.
     */
    private MarketDTO parent;
    private List<MarketDTO> parentList;
    /**
     * Both are typed as the base entity, not as a dedicated class, so only what the base entity
     * holds is available on them.
     */
    private BaseEntityDTO effectivePriceList;
    private BaseEntityDTO effectiveSalesCenter;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public MarketLevelDTO getMarketLevel() {
        return marketLevel;
    }

    public void setMarketLevel(MarketLevelDTO marketLevel) {
        this.marketLevel = marketLevel;
    }

    public MarketDTO getParent() {
        return parent;
    }

    public void setParent(MarketDTO parent) {
        this.parent = parent;
    }

    public List<MarketDTO> getParentList() {
        return parentList;
    }

    public void setParentList(List<MarketDTO> parentList) {
        this.parentList = parentList;
    }

    public BaseEntityDTO getEffectivePriceList() {
        return effectivePriceList;
    }

    public void setEffectivePriceList(BaseEntityDTO effectivePriceList) {
        this.effectivePriceList = effectivePriceList;
    }

    public BaseEntityDTO getEffectiveSalesCenter() {
        return effectiveSalesCenter;
    }

    public void setEffectiveSalesCenter(BaseEntityDTO effectiveSalesCenter) {
        this.effectiveSalesCenter = effectiveSalesCenter;
    }
}
