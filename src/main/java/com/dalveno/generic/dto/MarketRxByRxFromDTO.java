/*
 * Pairs a total prescription count with per-source counts. Nothing here checks that the list adds
 * up to the total.
 */
package com.dalveno.generic.dto;

import java.util.List;

/** Prescription counts of a market by where they were captured. */
public class MarketRxByRxFromDTO {
    /**
     * Null until set; unboxing it without a check throws on an empty response.
     */
    private Integer totalRxCount;
    private List<RxFromCountDTO> rxFromList;

    public Integer getTotalRxCount() {
        return totalRxCount;
    }

    public void setTotalRxCount(Integer totalRxCount) {
        this.totalRxCount = totalRxCount;
    }

    public List<RxFromCountDTO> getRxFromList() {
        return rxFromList;
    }

    public void setRxFromList(List<RxFromCountDTO> rxFromList) {
        this.rxFromList = rxFromList;
    }
}
