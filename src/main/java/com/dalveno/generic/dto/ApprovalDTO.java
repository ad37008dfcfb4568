/*
 * Holds one approval record as plain fields passed between layers; it only stores and returns
 * values, with no checks.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * One approval step of a record: whether it was approved and the note given.
 */
public class ApprovalDTO implements Serializable {
    private Long id;
    /**
     * isApproved is a Boolean, so null (nothing recorded) stays distinct from false, and unboxing
     * it without a null check throws.
     */
    private Boolean isApproved;
    private String note;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
