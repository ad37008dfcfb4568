/*
 * An envelope whose data is a single OrderDto together with its lines.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.OrderDto;

public class CalmeLiaDetailsResponse extends BaseResponse<OrderDto> {
}
