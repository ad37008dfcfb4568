package com.dalveno.generic.response;

/**
 * The answer to a payment list request.
 */
public class PaymentListResponse extends BaseResponse<PaymentListResponseData> {
}
