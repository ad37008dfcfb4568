/*
 * Response to an expense claim list request; its data is one page of claims.
 */
package com.dalveno.generic.response;

public class ExpenseClaimListResponse extends BaseResponse<ExpenseClaimListResponseData> {
}
