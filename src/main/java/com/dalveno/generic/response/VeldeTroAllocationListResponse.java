package com.dalveno.generic.response;

/**
 * The answer to a sample stock allocation list request.
 */
public class VeldeTroAllocationListResponse extends BaseResponse<VeldeTroAllocationListResponseData> {
}
