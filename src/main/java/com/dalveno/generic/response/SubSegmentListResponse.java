package com.dalveno.generic.response;

/**
 * The answer to a sub segment list request.
 */
public class SubSegmentListResponse extends BaseResponse<SubSegmentListResponseData> {
}
