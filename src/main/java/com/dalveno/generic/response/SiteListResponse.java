package com.dalveno.generic.response;

public class SiteListResponse extends BaseResponse<SiteListResponseData> {
}
