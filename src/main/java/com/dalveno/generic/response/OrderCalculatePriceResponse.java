/*
 * Response to an order price calculation, with the price preview itself as its data.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.PricePreviewDto;

public class OrderCalculatePriceResponse extends BaseResponse<PricePreviewDto> {
}
