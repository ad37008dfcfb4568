package com.dalveno.generic.response;

/**
 * The answer to a market list request.
 */
public class MarketListResponse extends BaseResponse<MarketListResponseData> {
}
