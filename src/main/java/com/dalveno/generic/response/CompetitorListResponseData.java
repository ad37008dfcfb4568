/*
 * Holds every competitor record in one unpaged list, which getList returns as stored without
 * copying.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CompetitorDTO;

import java.util.List;

/**
 * The competitor records of a list answer, all in one list.
 */
public class CompetitorListResponseData {
    private List<CompetitorDTO> list;

    public List<CompetitorDTO> getList() {
        return list;
    }
}
