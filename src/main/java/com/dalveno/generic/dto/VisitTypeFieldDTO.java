/*
 * Extends BaseEntityDTO with a data type name, a required flag and a sequence number for one form
 * field.
 */
package com.dalveno.generic.dto;

/**
 * A field of a visit type form.
 */
public class VisitTypeFieldDTO extends BaseEntityDTO {
    private String dataType;
    private Boolean required;
    /**
     * Nothing here sorts by sequence, so code that orders fields must do it and needs its own rule
     * for null sequences.
     */
    private Integer sequence;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }
}
