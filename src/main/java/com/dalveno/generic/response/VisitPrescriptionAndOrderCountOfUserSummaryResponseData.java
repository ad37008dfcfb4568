/*
 * Holds one VisitPrescriptionAndOrderCountDTO, named summary, as a single object rather than a
 * page; getSummary returns null when it was not filled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitPrescriptionAndOrderCountDTO;

public class VisitPrescriptionAndOrderCountOfUserSummaryResponseData {
    private VisitPrescriptionAndOrderCountDTO summary;

    public VisitPrescriptionAndOrderCountDTO getSummary() {
        return summary;
    }
}
