package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketSalesTargetDTO;

/**
 * One page of a market sales target list.
 */
public class MarketSalesTargetListResponseData extends BasePageResponseData<MarketSalesTargetDTO> {
}
