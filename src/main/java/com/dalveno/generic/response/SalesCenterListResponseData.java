package com.dalveno.generic.response;

import com.dalveno.generic.dto.SalesCenterDTO;

/**
 * One page of sales center records.
 */
public class SalesCenterListResponseData extends BasePageResponseData<SalesCenterDTO> {
}
