package com.dalveno.generic.response;

/**
 * The answer to a market level list request.
 */
public class MarketLevelListResponse extends BaseResponse<MarketLevelListResponseData> {
}
