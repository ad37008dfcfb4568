/*
 * Holds the user's distance-wise location record; getMyLocation returns it as stored, or null when
 * the field was never filled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserDistanceWiseCyvaNexDto;

/**
 * The user's own TA/DA location (headquarters) under the distance-wise rule.
 */
public class CyvaNexGetMyLocationResponseData {
    private UserDistanceWiseCyvaNexDto myLocation;

    public UserDistanceWiseCyvaNexDto getMyLocation() {
        return myLocation;
    }
}
