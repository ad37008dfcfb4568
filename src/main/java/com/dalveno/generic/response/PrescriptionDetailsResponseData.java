/*
 * Holds the single prescription of a details answer, which getPrescription returns as stored.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrescriptionDTO;

public class PrescriptionDetailsResponseData {
    private PrescriptionDTO prescription;

    public PrescriptionDTO getPrescription() {
        return prescription;
    }
}
