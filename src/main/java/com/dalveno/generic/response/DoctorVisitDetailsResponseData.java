/*
 * Holds the single doctor visit of a details answer, which getDoctorVisit returns as stored.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorVisitDTO;

public class DoctorVisitDetailsResponseData {
    private DoctorVisitDTO doctorVisit;

    public DoctorVisitDTO getDoctorVisit() {
        return doctorVisit;
    }
}
