/*
 * Asks for return reasons by the active flag; unset, it reads false.
 */
package com.dalveno.generic.dto.dms;

/**
 * The criteria of a DMS return reason list request.
 */
public class ReturnReasonListRequestDto {
    private boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}
