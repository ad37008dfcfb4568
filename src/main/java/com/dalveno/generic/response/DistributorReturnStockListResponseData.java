package com.dalveno.generic.response;

import com.dalveno.generic.dto.ReturnStockDTO;

/**
 * One page of the distributor return stock.
 */
public class DistributorReturnStockListResponseData extends BasePageResponseData<ReturnStockDTO> {
}
