package com.dalveno.generic.response;

/**
 * The answer to a payment details request.
 */
public class PaymentDetailsResponse extends BaseResponse<PaymentDetailsResponseData> {
}
