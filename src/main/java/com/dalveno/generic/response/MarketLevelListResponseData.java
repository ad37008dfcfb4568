/*
 * Holds every market level in one unpaged list, which getList returns as stored.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketLevelDTO;

import java.util.List;

/**
 * The market level records of a list answer, all in one list.
 */
public class MarketLevelListResponseData {
    private List<MarketLevelDTO> list;

    public List<MarketLevelDTO> getList() {
        return list;
    }
}
