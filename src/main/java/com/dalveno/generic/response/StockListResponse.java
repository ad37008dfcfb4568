/*
 * Types the BaseResponse answer whose data is a StockListResponseData page.
 */
package com.dalveno.generic.response;

public class StockListResponse extends BaseResponse<StockListResponseData> {
}
