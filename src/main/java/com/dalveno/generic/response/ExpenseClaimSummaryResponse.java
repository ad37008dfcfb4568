/*
 * Response to an expense claim summary request, with a monthly summary as its data.
 */
package com.dalveno.generic.response;

public class ExpenseClaimSummaryResponse extends BaseResponse<ExpenseClaimSummaryResponseData> {
}
