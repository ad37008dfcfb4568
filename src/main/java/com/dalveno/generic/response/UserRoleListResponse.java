package com.dalveno.generic.response;

/**
 * The answer to a user role list request.
 */
public class UserRoleListResponse extends BaseResponse<UserRoleListResponseData> {
}
