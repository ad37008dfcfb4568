package com.dalveno.generic.response;

/**
 * The answer to a DMS invoice list request.
 */
public class InvoiceListResponse extends BaseResponse<InvoiceListResponseData> {
}
