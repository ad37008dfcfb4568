/*
 * Holds a chemist location change in four fields set one by one; the class declares setters only,
 * and every field stays null until its setter runs.
 */
package com.dalveno.generic.dto;

/**
 * A chemist's new location: the chemist id, the coordinates and the address text.
 */
public class ChemistLocationUpdateRequest {
    private Long chemistId;
    private Double latitude;
    private Double longitude;
    private String address;

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
