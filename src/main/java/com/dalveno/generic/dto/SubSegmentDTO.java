/*
 * Adds to the inherited entity fields a reference to the whole parent SegmentDTO.
 */
package com.dalveno.generic.dto;

/**
 * A sub-segment of a segment.
 */
public class SubSegmentDTO extends BaseEntityDTO {
    private SegmentDTO segment;

    public SegmentDTO getSegment() {
        return segment;
    }

    public void setSegment(SegmentDTO segment) {
        this.segment = segment;
    }
}
