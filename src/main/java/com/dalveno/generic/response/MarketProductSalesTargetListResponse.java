package com.dalveno.generic.response;

/**
 * The answer to a market product sales target list request.
 */
public class MarketProductSalesTargetListResponse extends BaseResponse<MarketProductSalesTargetListResponseData> {
}
