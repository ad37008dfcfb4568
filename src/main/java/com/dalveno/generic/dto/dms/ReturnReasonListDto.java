/*
 * Holds one sales return reason as an id and its text. Both fields stay null until set, and the
 * class is serializable.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/**
 * A DMS sales return reason.
 */
public class ReturnReasonListDto implements Serializable {
    private Long id;
    private String reason;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
