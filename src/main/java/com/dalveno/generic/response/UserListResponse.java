package com.dalveno.generic.response;

/**
 * The answer to a user list request.
 */
public class UserListResponse extends BaseResponse<UserListResponseData> {
}
