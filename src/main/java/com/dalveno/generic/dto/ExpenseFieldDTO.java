/*
 * Describes one field an expense type asks for: its name, whether it must be filled, and an id.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A field of an expense type.
 */
public class ExpenseFieldDTO implements Serializable {
    private Long id;
    private String fieldName;
    /**
     * Null until set, so code must treat null as its own case and not assume false.
     */
    private Boolean required;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }
}
