package com.dalveno.generic.response;

/**
 * The answer to a doctor category list request.
 */
public class DoctorCategoryListResponse extends BaseResponse<DoctorCategoryListResponseData> {
}
