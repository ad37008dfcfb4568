package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderSummaryByProductDTO;

/**
 * One page of order sums per product.
 */
public class OrderSummaryByProductResponseData extends BasePageResponseData<OrderSummaryByProductDTO> {
}
