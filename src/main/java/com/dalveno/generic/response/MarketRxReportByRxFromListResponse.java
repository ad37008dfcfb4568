/*
 * Response to a market prescription report request grouped by where the prescriptions came from.
 */
package com.dalveno.generic.response;

public class MarketRxReportByRxFromListResponse extends BaseResponse<MarketRxReportByRxFromListResponseData> {
}
