package com.dalveno.generic.response;

/**
 * The answer to a allowed promotion type list request.
 */
public class AllowedPromotionTypeListResponse extends BaseResponse<AllowedPromotionTypeListResponseData> {
}
