/*
 * A page of ProductBrandOrRxDcrCalendarDTO records, adding nothing to BasePageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductBrandOrRxDcrCalendarDTO;

public class ProductBrandDcrCalendarListResponseData extends BasePageResponseData<ProductBrandOrRxDcrCalendarDTO> {
}
