package com.dalveno.generic.dto;

/**
 * Approves (true) or disapproves (false) the record with the given id, with an optional note.
 */
public class ApproveDisapproveDTO {
    private Long id;
    private Boolean isApproved;
    private String approvalNote;

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public void setApprovalNote(String approvalNote) {
        this.approvalNote = approvalNote;
    }
}
