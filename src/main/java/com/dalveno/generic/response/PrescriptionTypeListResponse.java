package com.dalveno.generic.response;

/**
 * The answer to a prescription type list request.
 */
public class PrescriptionTypeListResponse extends BaseResponse<PrescriptionTypeListResponseData> {
}
