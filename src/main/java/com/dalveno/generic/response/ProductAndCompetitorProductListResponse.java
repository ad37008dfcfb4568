package com.dalveno.generic.response;

/**
 * The answer that carries products and competitor products together.
 */
public class ProductAndCompetitorProductListResponse
        extends BaseResponse<ProductAndCompetitorProductListResponseData> {
}
