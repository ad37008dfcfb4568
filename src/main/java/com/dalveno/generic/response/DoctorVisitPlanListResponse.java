/*
 * Response to a doctor visit plan list request, with a page of plans as its data.
 */
package com.dalveno.generic.response;

public class DoctorVisitPlanListResponse extends BaseResponse<DoctorVisitPlanListResponseData> {
}
