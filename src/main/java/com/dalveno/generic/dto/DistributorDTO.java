/*
 * Adds code and address to BaseEntityDTO with getters only; no setters exist, so both are null
 * until filled.
 */
package com.dalveno.generic.dto;

/**
 * A distributor: its code and address.
 */
public class DistributorDTO extends BaseEntityDTO {
    private String code;
    private String address;

    public String getCode() {
        return code;
    }

    public String getAddress() {
        return address;
    }
}
