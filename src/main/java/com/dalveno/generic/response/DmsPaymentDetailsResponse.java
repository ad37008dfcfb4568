package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.PaymentDto;

/**
 * The answer to a DMS payment details request: the payment is the data.
 */
public class DmsPaymentDetailsResponse extends BaseResponse<PaymentDto> {
}
