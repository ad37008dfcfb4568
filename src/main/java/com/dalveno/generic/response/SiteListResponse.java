package com.dalveno.generic.response;

/**
 * The answer to a site list request.
 */
public class SiteListResponse extends BaseResponse<SiteListResponseData> {
}
