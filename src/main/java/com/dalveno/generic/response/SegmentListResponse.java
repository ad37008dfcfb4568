package com.dalveno.generic.response;

/**
 * The answer to a segment list request.
 */
public class SegmentListResponse extends BaseResponse<SegmentListResponseData> {
}
