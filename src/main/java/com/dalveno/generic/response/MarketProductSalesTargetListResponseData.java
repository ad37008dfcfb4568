package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketProductSalesTargetDTO;

/**
 * One page of a market product sales target list.
 */
public class MarketProductSalesTargetListResponseData extends BasePageResponseData<MarketProductSalesTargetDTO> {
}
