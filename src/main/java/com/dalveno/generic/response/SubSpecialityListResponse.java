package com.dalveno.generic.response;

/**
 * The answer to a sub speciality list request.
 */
public class SubSpecialityListResponse extends BaseResponse<SubSpecialityListResponseData> {
}
