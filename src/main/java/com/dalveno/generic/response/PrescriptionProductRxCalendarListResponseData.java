package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductDcrOrRxCalendarDTO;

/**
 * One page of products with their prescription counts by day.
 */
public class PrescriptionProductRxCalendarListResponseData extends BasePageResponseData<ProductDcrOrRxCalendarDTO> {
}
