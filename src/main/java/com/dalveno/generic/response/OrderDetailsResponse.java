/*
 * Response to an order details request, with one order as its data.
 */
package com.dalveno.generic.response;

public class OrderDetailsResponse extends BaseResponse<OrderDetailsResponseData> {
}
