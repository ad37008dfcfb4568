package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductAndCompetitorProductDto;

/**
 * One page of products and competitor products.
 */
public class ProductAndCompetitorProductListResponseData extends BasePageResponseData<ProductAndCompetitorProductDto> {
}
