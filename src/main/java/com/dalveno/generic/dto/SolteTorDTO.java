/*
 * Pairs an id with a purpose text; both are nullable, and the setters store them without checks.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A tour purpose.
 */
public class SolteTorDTO implements Serializable {
    private Long id;
    private String purpose;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }
}
