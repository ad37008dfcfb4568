/*
 * The stat field is typed as Object, so readers must check and cast it before use.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.PaymentDTO;

/**
 * One page of payments with the totals of the whole list.
 */
public class PaymentListResponseData extends BasePageResponseData<PaymentDTO> {
    private Object stat;

    public Object getStat() {
        return stat;
    }
}
