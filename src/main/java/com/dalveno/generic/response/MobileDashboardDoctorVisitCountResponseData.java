/*
 * Holds the dashboard's visit count record, which getDcrCountDTO returns as stored.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DcrCountDTO;

public class MobileDashboardDoctorVisitCountResponseData {
    private DcrCountDTO dcrCountDTO;

    public DcrCountDTO getDcrCountDTO() {
        return dcrCountDTO;
    }
}
