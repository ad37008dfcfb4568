package com.dalveno.generic.response;

/**
 * The answer to a expense type list request.
 */
public class ExpenseTypeListResponse extends BaseResponse<ExpenseTypeListResponseData> {
}
