/*
 * Adds to the base entity a flag saying whether a photo is needed and the list of fields a claim
 * of this type fills in.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * An expense type with its fields.
 */
public class ExpenseTypeDTO extends BaseEntityDTO {
    /**
     * Null until set; only an explicit true demands an image.
     */
    private Boolean imageRequired;
    private List<ExpenseFieldDTO> fieldList;

    public Boolean getImageRequired() {
        return imageRequired;
    }

    public void setImageRequired(Boolean imageRequired) {
        this.imageRequired = imageRequired;
    }

    public List<ExpenseFieldDTO> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<ExpenseFieldDTO> fieldList) {
        this.fieldList = fieldList;
    }
}
