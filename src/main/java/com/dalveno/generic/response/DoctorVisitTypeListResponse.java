/*
 * Response to a doctor visit type list request, with a page of types as its data.
 */
package com.dalveno.generic.response;

public class DoctorVisitTypeListResponse extends BaseResponse<DoctorVisitTypeListResponseData> {
}
