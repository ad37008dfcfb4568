/*
 * Holds one payment record, which getPayment returns as stored.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.PaymentDTO;

/**
 * The payment of a details answer.
 */
public class PaymentDetailsResponseData {
    private PaymentDTO payment;

    public PaymentDTO getPayment() {
        return payment;
    }
}
