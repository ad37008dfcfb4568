/*
 * Carries one record id and an approval choice; because approved is a Boolean wrapper, null is
 * neither approve nor disapprove.
 */
package com.dalveno.generic.dto.dms;

/**
 * Approves or disapproves one record by id.
 */
public class ApproveRequest {
    private Long id;
    private Boolean approved;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getApproved() {
        return approved;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }
}
