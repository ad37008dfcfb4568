package com.dalveno.generic.response;

/**
 * Whether a user has any exam to take.
 */
public class UserHasAnyExamResponse extends BaseResponse<UserHasAnyExamResponseData> {
}
