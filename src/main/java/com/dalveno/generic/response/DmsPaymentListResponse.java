package com.dalveno.generic.response;

/**
 * The answer to a DMS payment list request.
 */
public class DmsPaymentListResponse extends BaseResponse<DmsPaymentListResponseData> {
}
