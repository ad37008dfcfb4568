package com.dalveno.generic.response;

/**
 * The answer to a distributor return stock request.
 */
public class DistributorReturnStockListResponse extends BaseResponse<DistributorReturnStockListResponseData> {
}
