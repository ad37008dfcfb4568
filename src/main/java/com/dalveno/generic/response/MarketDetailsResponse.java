package com.dalveno.generic.response;

public class MarketDetailsResponse extends BaseResponse<MarketDetailsResponseData> {
}
