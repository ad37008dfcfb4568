package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductBrandDTO;

/**
 * One page of product brand records.
 */
public class ProductBrandListResponseData extends BasePageResponseData<ProductBrandDTO> {
}
