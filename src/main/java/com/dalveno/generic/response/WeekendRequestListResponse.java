/*
 * Types the BaseResponse answer whose data is a WeekendRequestListResponseData page.
 */
package com.dalveno.generic.response;

public class WeekendRequestListResponse extends BaseResponse<WeekendRequestListResponseData> {
}
