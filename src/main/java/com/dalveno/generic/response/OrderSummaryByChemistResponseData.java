package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderSummaryByChemistDTO;

/**
 * One page of order sums per chemist.
 */
public class OrderSummaryByChemistResponseData extends BasePageResponseData<OrderSummaryByChemistDTO> {
}
