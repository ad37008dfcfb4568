package com.dalveno.generic.response;

/**
 * The answer to a competitor list request.
 */
public class CompetitorListResponse extends BaseResponse<CompetitorListResponseData> {
}
