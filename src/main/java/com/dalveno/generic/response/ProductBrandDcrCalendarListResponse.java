/*
 * Types the BaseResponse answer whose data is a ProductBrandDcrCalendarListResponseData page.
 */
package com.dalveno.generic.response;

public class ProductBrandDcrCalendarListResponse extends BaseResponse<ProductBrandDcrCalendarListResponseData> {
}
