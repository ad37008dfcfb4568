package com.dalveno.generic.response;

/**
 * The answer to an organization bank account list request.
 */
public class BankAccountListResponse extends BaseResponse<BankAccountListResponseData> {
}
