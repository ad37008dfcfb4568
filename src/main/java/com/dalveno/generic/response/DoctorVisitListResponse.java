/*
 * Response to a doctor visit list request; its data is one page of visit records.
 */
package com.dalveno.generic.response;

public class DoctorVisitListResponse extends BaseResponse<DoctorVisitListResponseData> {
}
