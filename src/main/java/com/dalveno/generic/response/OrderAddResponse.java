/*
 * Response to an order add or edit request, with the resulting ids as its data.
 */
package com.dalveno.generic.response;

public class OrderAddResponse extends BaseResponse<OrderAddResponseData> {
}
