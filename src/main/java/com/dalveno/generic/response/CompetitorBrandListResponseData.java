/*
 * Holds every competitor brand of the answer in one unpaged list, which getList returns as stored,
 * or null if it was never filled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CompetitorBrandDTO;

import java.util.List;

/**
 * The competitor brands of a list answer, all in one list.
 */
public class CompetitorBrandListResponseData {
    private List<CompetitorBrandDTO> list;

    public List<CompetitorBrandDTO> getList() {
        return list;
    }
}
