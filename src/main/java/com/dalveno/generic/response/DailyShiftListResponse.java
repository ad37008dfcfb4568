package com.dalveno.generic.response;

/**
 * The answer to a daily shift list request.
 */
public class DailyShiftListResponse extends BaseResponse<DailyShiftListResponseData> {
}
