package com.dalveno.generic.response;

/**
 * The answer to a product list request.
 */
public class ProductListResponse extends BaseResponse<ProductListResponseData> {
}
