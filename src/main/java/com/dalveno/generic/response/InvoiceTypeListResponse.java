package com.dalveno.generic.response;

/**
 * The answer to a invoice type list request.
 */
public class InvoiceTypeListResponse extends BaseResponse<InvoiceTypeListResponseData> {
}
