package com.dalveno.generic.response;

/**
 * The answer to a doctor image type list request.
 */
public class DoctorImageTypeListResponse extends BaseResponse<DoctorImageTypeListResponseData> {
}
