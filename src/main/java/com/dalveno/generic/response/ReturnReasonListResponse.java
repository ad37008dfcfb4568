package com.dalveno.generic.response;

/**
 * The answer to a return reason list request.
 */
public class ReturnReasonListResponse extends BaseResponse<ReturnReasonListResponseData> {
}
