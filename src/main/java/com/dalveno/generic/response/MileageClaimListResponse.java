/*
 * Response to a mileage claim list request, with the claims sent as pages.
 */
package com.dalveno.generic.response;

public class MileageClaimListResponse extends BaseResponse<MileageClaimListResponseData> {
}
