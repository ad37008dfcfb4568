/*
 * Response to a doctor visit summary request grouped by doctor, with the rows sent as pages.
 */
package com.dalveno.generic.response;

public class DoctorVisitSummaryByDoctorResponse extends BaseResponse<DoctorVisitSummaryByDoctorResponseData> {
}
