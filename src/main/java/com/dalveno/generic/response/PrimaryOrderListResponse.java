/*
 * Types the BaseResponse answer whose data is a PrimaryOrderListResponseData page.
 */
package com.dalveno.generic.response;

public class PrimaryOrderListResponse extends BaseResponse<PrimaryOrderListResponseData> {
}
