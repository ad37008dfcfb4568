package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrimaryOrderDTO;

/**
 * One page of primary orders.
 */
public class PrimaryOrderListResponseData extends BasePageResponseData<PrimaryOrderDTO> {
}
