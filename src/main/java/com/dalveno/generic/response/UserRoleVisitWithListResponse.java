package com.dalveno.generic.response;

/**
 * The answer to an accompany-with user role list request.
 */
public class UserRoleVisitWithListResponse extends BaseResponse<UserRoleVisitWithListResponseData> {
}
