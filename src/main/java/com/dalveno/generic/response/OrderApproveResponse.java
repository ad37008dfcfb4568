/*
 * Response to an order approve or reject request.
 */
package com.dalveno.generic.response;

public class OrderApproveResponse extends BaseResponse<OrderApproveResponseData> {
}
