package com.dalveno.generic.response;

/**
 * The answer to an invoice and due report by user request.
 */
public class InvoiceAndDueListByUserResponse extends BaseResponse<InvoiceAndDueListByUserResponseData> {
}
