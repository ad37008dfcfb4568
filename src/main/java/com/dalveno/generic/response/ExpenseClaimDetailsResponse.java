/*
 * Response to an expense claim details request, with one claim as its data.
 */
package com.dalveno.generic.response;

public class ExpenseClaimDetailsResponse extends BaseResponse<ExpenseClaimDetailsResponseData> {
}
