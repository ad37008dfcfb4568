package com.dalveno.generic.response;

/**
 * The stored path of an uploaded profile image.
 */
public class UserUploadProfileImageResponse extends BaseResponse<UserUploadProfileImageResponseData> {
}
