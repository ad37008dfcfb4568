package com.dalveno.generic.response;

/**
 * The answer to a market details request.
 */
public class MarketDetailsResponse extends BaseResponse<MarketDetailsResponseData> {
}
