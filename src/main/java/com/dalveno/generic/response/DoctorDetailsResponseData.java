/*
 * Holds the single doctor of a details answer, which getDoctor returns as stored.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorDTO;

public class DoctorDetailsResponseData {
    private DoctorDTO doctor;

    public DoctorDTO getDoctor() {
        return doctor;
    }
}
