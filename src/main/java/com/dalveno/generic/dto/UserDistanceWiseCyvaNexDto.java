/*
 * Exposes the two headquarters coordinates as nullable Doubles through getters only, with no
 * setters in this class.
 */
package com.dalveno.generic.dto;

/**
 * A user's location under the distance-wise TA/DA rule: the headquarters the distances are
 * measured from.
 */
public class UserDistanceWiseCyvaNexDto {
    private Double hqLatitude;
    private Double hqLongitude;

    public Double getHqLatitude() {
        return hqLatitude;
    }

    public Double getHqLongitude() {
        return hqLongitude;
    }
}
