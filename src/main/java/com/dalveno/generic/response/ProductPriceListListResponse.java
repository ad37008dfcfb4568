package com.dalveno.generic.response;

/**
 * The answer to a product price list list request.
 */
public class ProductPriceListListResponse extends BaseResponse<ProductPriceListListResponseData> {
}
