/*
 * Response to an order summary request grouped by chemist, with the rows sent as pages.
 */
package com.dalveno.generic.response;

public class OrderSummaryByChemistResponse extends BaseResponse<OrderSummaryByChemistResponseData> {
}
