package com.dalveno.generic.response;

/**
 * The answer to a distribution route list request.
 */
public class DistributionRouteListResponse extends BaseResponse<DistributionRouteListResponseData> {
}
