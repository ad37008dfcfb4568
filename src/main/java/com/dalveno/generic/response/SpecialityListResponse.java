package com.dalveno.generic.response;

/**
 * The answer to a speciality list request.
 */
public class SpecialityListResponse extends BaseResponse<SpecialityListResponseData> {
}
