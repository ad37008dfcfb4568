package com.dalveno.generic.response;

/**
 * The answer to a institute department list request.
 */
public class InstituteDepartmentListResponse extends BaseResponse<InstituteDepartmentListResponseData> {
}
