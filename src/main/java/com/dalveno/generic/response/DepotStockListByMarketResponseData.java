package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.DepotStockListByMarketDto;

/**
 * The depot stock of a market.
 */
public class DepotStockListByMarketResponseData extends BasePageResponseData<DepotStockListByMarketDto> {
}
