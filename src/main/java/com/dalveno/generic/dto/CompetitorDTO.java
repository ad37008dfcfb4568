/*
 * Adds a shortName to the fields inherited from BaseEntityDTO; it is null until set.
 */
package com.dalveno.generic.dto;

/**
 * A competitor company.
 */
public class CompetitorDTO extends BaseEntityDTO {
    private String shortName;

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
