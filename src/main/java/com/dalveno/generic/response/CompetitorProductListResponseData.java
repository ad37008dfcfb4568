package com.dalveno.generic.response;

import com.dalveno.generic.dto.CompetitorProductDTO;

/**
 * One page of competitor product records.
 */
public class CompetitorProductListResponseData extends BasePageResponseData<CompetitorProductDTO> {
}
