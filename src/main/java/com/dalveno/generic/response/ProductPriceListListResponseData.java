package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductPriceListDTO;

/**
 * One page of product price list records.
 */
public class ProductPriceListListResponseData extends BasePageResponseData<ProductPriceListDTO> {
}
