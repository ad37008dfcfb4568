/*
 * Response to an order list request; its data is one page of orders.
 */
package com.dalveno.generic.response;

public class OrderListResponse extends BaseResponse<OrderListResponseData> {
}
