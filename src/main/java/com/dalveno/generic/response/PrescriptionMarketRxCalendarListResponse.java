/*
 * Response to a market prescription calendar request, with the markets sent as pages.
 */
package com.dalveno.generic.response;

public class PrescriptionMarketRxCalendarListResponse extends BaseResponse<PrescriptionMarketRxCalendarListResponseData> {
}
