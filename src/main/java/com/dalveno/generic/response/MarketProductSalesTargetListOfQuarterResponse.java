package com.dalveno.generic.response;

/**
 * The answer to a market product sales target of a quarter list request.
 */
public class MarketProductSalesTargetListOfQuarterResponse extends BaseResponse<MarketProductSalesTargetListOfQuarterResponseData> {
}
