package com.dalveno.generic.response;

/**
 * The answer to a competitor brand list request.
 */
public class CompetitorBrandListResponse extends BaseResponse<CompetitorBrandListResponseData> {
}
