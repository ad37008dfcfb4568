package com.dalveno.generic.response;

public class SubSegmentListResponse extends BaseResponse<SubSegmentListResponseData> {
}
