package com.dalveno.generic.response;

public class MarketLevelListResponse extends BaseResponse<MarketLevelListResponseData> {
}
