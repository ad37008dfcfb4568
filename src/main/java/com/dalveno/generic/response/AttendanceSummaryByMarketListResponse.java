/*
 * An envelope whose data is one page of per-market attendance summaries.
 */
package com.dalveno.generic.response;

public class AttendanceSummaryByMarketListResponse extends BaseResponse<AttendanceSummaryByMarketListResponseData> {
}
