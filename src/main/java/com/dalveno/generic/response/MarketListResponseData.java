package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketDTO;

/**
 * One page of market records.
 */
public class MarketListResponseData extends BasePageResponseData<MarketDTO> {
}
