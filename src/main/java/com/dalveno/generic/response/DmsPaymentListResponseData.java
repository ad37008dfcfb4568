/*
 * Keeps DMS payments in a list field declared in this class, and getList returns that field as
 * stored.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.PaymentDto;

import java.util.List;

/**
 * One page of DMS payments.
 */
public class DmsPaymentListResponseData extends BasePageResponseData<PaymentDto> {
    private List<PaymentDto> list;

    public List<PaymentDto> getList() {
        return list;
    }
}
