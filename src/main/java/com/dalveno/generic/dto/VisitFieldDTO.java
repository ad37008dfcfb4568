/*
 * One answer on a visit form: the VisitTypeFieldDTO it answers, a text description of that field
 * and the value entered.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * The value given for one field of a visit type.
 */
public class VisitFieldDTO implements Serializable {
    private Long id;
    private VisitTypeFieldDTO field;
    private String fieldDescription;
    /**
     * The value is always a String, whatever the field's dataType says, so a reader must parse a
     * number or date itself.
     */
    private String value;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public VisitTypeFieldDTO getField() {
        return field;
    }

    public void setField(VisitTypeFieldDTO field) {
        this.field = field;
    }

    public String getFieldDescription() {
        return fieldDescription;
    }

    public void setFieldDescription(String fieldDescription) {
        this.fieldDescription = fieldDescription;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
