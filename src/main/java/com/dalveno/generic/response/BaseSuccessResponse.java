/*
 * An envelope whose data holds one boxed success flag for an operation.
 */
package com.dalveno.generic.response;

public class BaseSuccessResponse extends BaseResponse<BaseSuccessResponseData> {
}
