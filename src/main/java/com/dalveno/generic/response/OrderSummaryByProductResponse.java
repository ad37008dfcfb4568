/*
 * Response to an order summary request grouped by product, with the rows sent as pages.
 */
package com.dalveno.generic.response;

public class OrderSummaryByProductResponse extends BaseResponse<OrderSummaryByProductResponseData> {
}
