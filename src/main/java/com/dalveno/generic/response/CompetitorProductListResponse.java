package com.dalveno.generic.response;

/**
 * The answer to a competitor product list request.
 */
public class CompetitorProductListResponse extends BaseResponse<CompetitorProductListResponseData> {
}
