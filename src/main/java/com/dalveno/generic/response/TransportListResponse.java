package com.dalveno.generic.response;

/**
 * The answer to a transport list request.
 */
public class TransportListResponse extends BaseResponse<TransportListResponseData> {
}
