package com.dalveno.generic.response;

/**
 * The answer to a institute list request.
 */
public class InstituteListResponse extends BaseResponse<InstituteListResponseData> {
}
