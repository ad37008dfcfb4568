/*
 * Links a doctor to one sub-segment, with its own id and a deleted flag; the id belongs to this
 * link, not to the wrapped sub-segment.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A sub-segment of a doctor.
 */
public class DoctorSubSegmentDTO implements Serializable {
    private Long id;
    private SubSegmentDTO subSegment;
    /**
     * Null until set, so it can read as true, false or unset.
     */
    private Boolean deleted;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public SubSegmentDTO getSubSegment() {
        return subSegment;
    }

    public void setSubSegment(SubSegmentDTO subSegment) {
        this.subSegment = subSegment;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
