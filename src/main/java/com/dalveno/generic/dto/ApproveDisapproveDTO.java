/*
 * Carries an approve-or-disapprove request for one id or a list of ids, with a note; it has
 * setters only, so nothing in this class reads the values back.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * Approves (true) or disapproves (false) the record with the given id, or the records with the
 * given ids at once, with an optional note.
 */
public class ApproveDisapproveDTO {
    /**
     * This class does not decide whether id or ids is used, and both may be set at once.
     */
    private Long id;
    private Boolean isApproved;
    private String approvalNote;
    private List<Long> ids;

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public void setApprovalNote(String approvalNote) {
        this.approvalNote = approvalNote;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
