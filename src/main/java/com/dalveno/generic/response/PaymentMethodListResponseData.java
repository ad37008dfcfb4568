package com.dalveno.generic.response;

import com.dalveno.generic.dto.PaymentMethodDTO;

/**
 * One page of payment method records.
 */
public class PaymentMethodListResponseData extends BasePageResponseData<PaymentMethodDTO> {
}
