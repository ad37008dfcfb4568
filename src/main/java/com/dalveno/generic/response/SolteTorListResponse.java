package com.dalveno.generic.response;

/**
 * The answer to a solte tor list request.
 */
public class SolteTorListResponse extends BaseResponse<SolteTorListResponseData> {
}
