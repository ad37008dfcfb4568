/*
 * Types the BaseResponse answer whose data holds the user's credit limit information.
 */
package com.dalveno.generic.response;

public class UserCreditLimitAndBookedAmountInfoResponse extends BaseResponse<UserCreditLimitAndBookedAmountInfoResponseData> {
}
