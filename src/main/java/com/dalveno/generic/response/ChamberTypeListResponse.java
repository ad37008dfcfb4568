package com.dalveno.generic.response;

/**
 * The answer to a chamber type list request.
 */
public class ChamberTypeListResponse extends BaseResponse<ChamberTypeListResponseData> {
}
