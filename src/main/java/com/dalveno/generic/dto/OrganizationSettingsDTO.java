/*
 * Holds one setting as three read-only strings. The value is never converted here, so turning it
 * into a boolean or a number is left to the reader, guided by valueType.
 */
package com.dalveno.generic.dto;

/**
 * One organization setting: its name (a ConfigKey name), its value as text and the value's type
 * ("BOOLEAN", "INTEGER" ...).
 */
public class OrganizationSettingsDTO {
    private String name;
    private String value;
    private String valueType;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getValueType() {
        return valueType;
    }
}
