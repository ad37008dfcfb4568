package com.dalveno.generic.response;

public class SiteOwnerTypeListResponse extends BaseResponse<SiteOwnerTypeListResponseData> {
}
