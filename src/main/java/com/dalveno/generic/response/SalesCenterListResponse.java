package com.dalveno.generic.response;

/**
 * The answer to a sales center list request.
 */
public class SalesCenterListResponse extends BaseResponse<SalesCenterListResponseData> {
}
