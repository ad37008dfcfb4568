/*
 * Offers only getters for the time string and the two Double coordinates, so none of them can be
 * changed through this class.
 */
package com.dalveno.generic.dto;

/**
 * One recorded position of a user on a route: where and when ("yyyy-MM-dd HH:mm:ss").
 */
public class TrackingLocationDTO {
    private String locationTime;
    private Double latitude;
    private Double longitude;

    public String getLocationTime() {
        return locationTime;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
