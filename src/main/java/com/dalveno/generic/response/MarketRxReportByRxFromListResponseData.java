/*
 * Holds a page of report rows and its own last flag, read through getLast, instead of extending
 * the page base class.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketRxByRxFromDTO;

import java.util.List;

/**
 * One page of markets with their prescription counts by where the prescriptions came from.
 */
public class MarketRxReportByRxFromListResponseData {
    private List<MarketRxByRxFromDTO> list;
    /**
     * As a boxed Boolean this is null when it is never filled, and unboxing a null value in a
     * condition throws NullPointerException.
     */
    private Boolean last;

    public List<MarketRxByRxFromDTO> getList() {
        return list;
    }

    public Boolean getLast() {
        return last;
    }
}
