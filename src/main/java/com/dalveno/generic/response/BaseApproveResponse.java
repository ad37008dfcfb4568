/*
 * An envelope whose data reports whether an approval went through.
 */
package com.dalveno.generic.response;

public class BaseApproveResponse extends BaseResponse<BaseApproveResponseData> {
}
