/*
 * Describes one invoice type: its id and name, whether it is active, and whether cash and credit
 * payment are each allowed for it, with a get/set pair for each field.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/**
 * A DMS invoice type.
 */
public class InvoiceTypeListDto implements Serializable {
    private Long id;
    private String name;
    /**
     * Primitive booleans default to false, so an unset flag reads as an inactive type with neither
     * cash nor credit payment allowed.
     */
    private boolean active;
    private boolean cashPaymentAllowed;
    private boolean creditPaymentAllowed;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isCashPaymentAllowed() {
        return cashPaymentAllowed;
    }

    public void setCashPaymentAllowed(boolean cashPaymentAllowed) {
        this.cashPaymentAllowed = cashPaymentAllowed;
    }

    public boolean isCreditPaymentAllowed() {
        return creditPaymentAllowed;
    }

    public void setCreditPaymentAllowed(boolean creditPaymentAllowed) {
        this.creditPaymentAllowed = creditPaymentAllowed;
    }
}
