package com.dalveno.generic.response;

/**
 * The signed-in user's own record.
 */
public class UserSelfResponse extends BaseResponse<UserSelfResponseData> {
}
