package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketProductTargetInQuarterDTO;

/**
 * One page of a market product sales target of a quarter list.
 */
public class MarketProductSalesTargetListOfQuarterResponseData extends BasePageResponseData<MarketProductTargetInQuarterDTO> {
}
