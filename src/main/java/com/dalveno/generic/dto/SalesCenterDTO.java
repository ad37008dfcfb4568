/*
 * Holds a sales centre's code on top of the fields it inherits from BaseEntityDTO.
 */
package com.dalveno.generic.dto;

/**
 * A sales centre.
 */
public class SalesCenterDTO extends BaseEntityDTO {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
