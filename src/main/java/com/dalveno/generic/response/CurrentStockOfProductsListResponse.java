package com.dalveno.generic.response;

/**
 * The answer to a current stock of products request.
 */
public class CurrentStockOfProductsListResponse extends BaseResponse<CurrentStockOfProductsListResponseData> {
}
