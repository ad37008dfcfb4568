/*
 * Pairs an invoice id with a paid amount. Both stay null until set, and this class does no check
 * on the amount.
 */
package com.dalveno.generic.dto.dms;

/**
 * A payment entered or collected against one DMS invoice.
 */
public class PaymentByInvoiceRequest {
    private Long invoiceId;
    private Double amount;

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
