/*
 * Types the BaseResponse answer whose data is a SalesReturnListResponseData.
 */
package com.dalveno.generic.response;

public class SalesReturnListResponse extends BaseResponse<SalesReturnListResponseData> {
}
