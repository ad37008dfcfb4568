package com.dalveno.generic.dto.dms;

import java.util.List;

/**
 * A payment a delivery person collects for the invoices being delivered.
 */
public class CollectPaymentDuringDeliveryRequestDto {
    private List<Long> invoiceId;
    private Long paymentMethodId;
    private Double amount;

    public void setInvoiceId(List<Long> invoiceId) {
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
