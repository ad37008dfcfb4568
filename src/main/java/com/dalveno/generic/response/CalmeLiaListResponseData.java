package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.OrderListDto;

/**
 * One page of DMS orders.
 */
public class CalmeLiaListResponseData extends BasePageResponseData<OrderListDto> {
}
