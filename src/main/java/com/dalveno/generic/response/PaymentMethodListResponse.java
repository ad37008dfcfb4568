package com.dalveno.generic.response;

/**
 * The answer to a payment method list request.
 */
public class PaymentMethodListResponse extends BaseResponse<PaymentMethodListResponseData> {
}
