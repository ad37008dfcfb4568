package com.dalveno.generic.response;

/**
 * The answer to a product brand list request.
 */
public class ProductBrandListResponse extends BaseResponse<ProductBrandListResponseData> {
}
