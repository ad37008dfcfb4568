/*
 * An envelope whose data holds one primitive success flag for an approval.
 */
package com.dalveno.generic.response;

public class BaseMicroServiceApproveResponse extends BaseResponse<BaseMicroServiceApproveResponseData> {
}
