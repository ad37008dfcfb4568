package com.dalveno.generic.response;

/**
 * The answer to a academic degree list request.
 */
public class AcademicDegreeListResponse extends BaseResponse<AcademicDegreeListResponseData> {
}
