/*
 * Extends the base entity with one flag telling whether a payment by this method needs a bank
 * account; the flag is null when unset.
 */
package com.dalveno.generic.dto;

/**
 * A payment method.
 */
public class PaymentMethodDTO extends BaseEntityDTO {
    private Boolean bankAccountRequired;

    public Boolean getBankAccountRequired() {
        return bankAccountRequired;
    }

    public void setBankAccountRequired(Boolean bankAccountRequired) {
        this.bankAccountRequired = bankAccountRequired;
    }
}
