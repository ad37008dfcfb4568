/*
 * Response to a doctor visit summary request grouped by product, with the rows sent as pages.
 */
package com.dalveno.generic.response;

public class DoctorVisitSummaryByProductResponse extends BaseResponse<DoctorVisitSummaryByProductResponseData> {
}
