/*
 * Types the BaseResponse answer whose data is a page of user leave accounts.
 */
package com.dalveno.generic.response;

public class UserLeaveAccountListResponse extends BaseResponse<UserLeaveAccountListResponseData> {
}
