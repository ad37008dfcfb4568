/*
 * Two counters with getters only; both are boxed Integers, so an unfilled count is null rather
 * than zero.
 */
package com.dalveno.generic.dto;

/**
 * The dashboard's doctor visit (DCR) count: visits reported and the doctors they covered.
 */
public class DcrCountDTO {
    private Integer dcrCount;
    private Integer doctorCount;

    public Integer getDcrCount() {
        return dcrCount;
    }

    public Integer getDoctorCount() {
        return doctorCount;
    }
}
