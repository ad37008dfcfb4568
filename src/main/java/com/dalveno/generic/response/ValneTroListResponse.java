package com.dalveno.generic.response;

/**
 * The answer to a valne tro list request.
 */
public class ValneTroListResponse extends BaseResponse<ValneTroListResponseData> {
}
