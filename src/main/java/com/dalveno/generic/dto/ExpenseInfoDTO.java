/*
 * Pairs one expense field with the value a claim gave it. The value has no fixed type, so it is
 * read as Object.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * The value an expense claim gives one field of its expense type.
 */
public class ExpenseInfoDTO implements Serializable {
    private Long id;
    private ExpenseFieldDTO field;
    /**
     * Any type can be stored here, so callers must check its runtime type before casting.
     */
    private Object value;

    public Long getId() {
        return id;
    }

    public ExpenseFieldDTO getField() {
        return field;
    }

    public Object getValue() {
        return value;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setField(ExpenseFieldDTO field) {
        this.field = field;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
