package com.dalveno.generic.response;

/**
 * The answer to a site type list request.
 */
public class SiteTypeListResponse extends BaseResponse<SiteTypeListResponseData> {
}
