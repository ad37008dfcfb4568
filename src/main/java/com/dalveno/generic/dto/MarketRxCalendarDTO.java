/*
 * Pairs a market with three counts for a period, each a nullable Integer that is stored as given.
 */
package com.dalveno.generic.dto;

/** Prescription counts of a market in the reported period. */
public class MarketRxCalendarDTO {
    private MarketDTO market;
    /**
     * The total and the chamber count are separate values; the chamber figure is not subtracted
     * from or added to the total here.
     */
    private Integer totalRxCount;
    private Integer totalChamberRxCount;
    /**
     * Counts doctors, not prescriptions, so it is not comparable to the two counts above.
     */
    private Integer totalPrescriberCount;

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public Integer getTotalRxCount() {
        return totalRxCount;
    }

    public void setTotalRxCount(Integer totalRxCount) {
        this.totalRxCount = totalRxCount;
    }

    public Integer getTotalChamberRxCount() {
        return totalChamberRxCount;
    }

    public void setTotalChamberRxCount(Integer totalChamberRxCount) {
        this.totalChamberRxCount = totalChamberRxCount;
    }

    public Integer getTotalPrescriberCount() {
        return totalPrescriberCount;
    }

    public void setTotalPrescriberCount(Integer totalPrescriberCount) {
        this.totalPrescriberCount = totalPrescriberCount;
    }
}
