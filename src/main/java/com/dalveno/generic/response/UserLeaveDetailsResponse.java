/*
 * Types the BaseResponse answer whose data holds one user leave.
 */
package com.dalveno.generic.response;

public class UserLeaveDetailsResponse extends BaseResponse<UserLeaveDetailsResponseData> {
}
