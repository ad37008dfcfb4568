/*
 * Asks for invoice types filtered by the active flag; unset, active reads false.
 */
package com.dalveno.generic.dto.dms;

/**
 * The criteria of a DMS invoice type list request.
 */
public class InvoiceTypeListRequest {
    private boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}
