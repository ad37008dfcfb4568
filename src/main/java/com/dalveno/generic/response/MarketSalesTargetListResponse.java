package com.dalveno.generic.response;

/**
 * The answer to a market sales target list request.
 */
public class MarketSalesTargetListResponse extends BaseResponse<MarketSalesTargetListResponseData> {
}
