package com.dalveno.generic.response;

/**
 * The answer to a doctor designation list request.
 */
public class DoctorDesignationListResponse extends BaseResponse<DoctorDesignationListResponseData> {
}
