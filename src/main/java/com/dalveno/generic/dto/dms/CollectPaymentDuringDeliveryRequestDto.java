/*
 * A request body naming an invoice, a payment method and an amount, where only paymentMethodId can
 * be read back.
 */
package com.dalveno.generic.dto.dms;

/**
 * A payment a delivery person collects for an invoice being delivered.
 */
public class CollectPaymentDuringDeliveryRequestDto {
    private Long invoiceId;
    private Long paymentMethodId;
    /**
     * The amount is stored as given, including null, zero or negative values.
     */
    private Double amount;

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public Long getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(Long paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
