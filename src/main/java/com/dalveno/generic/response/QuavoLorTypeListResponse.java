package com.dalveno.generic.response;

/**
 * The answer to a quavo lor type list request.
 */
public class QuavoLorTypeListResponse extends BaseResponse<QuavoLorTypeListResponseData> {
}
