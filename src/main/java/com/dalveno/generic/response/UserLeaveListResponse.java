/*
 * Types the BaseResponse answer whose data is a UserLeaveListResponseData page.
 */
package com.dalveno.generic.response;

public class UserLeaveListResponse extends BaseResponse<UserLeaveListResponseData> {
}
