package com.dalveno.generic.response;

public class MarketListResponse extends BaseResponse<MarketListResponseData> {
}
