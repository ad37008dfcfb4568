package com.dalveno.generic.response;

/**
 * The answer to a site owner type list request.
 */
public class SiteOwnerTypeListResponse extends BaseResponse<SiteOwnerTypeListResponseData> {
}
