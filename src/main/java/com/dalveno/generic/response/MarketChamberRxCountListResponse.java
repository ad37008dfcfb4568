/*
 * Response to a market chamber prescription count request, with the counts sent as pages.
 */
package com.dalveno.generic.response;

public class MarketChamberRxCountListResponse extends BaseResponse<MarketChamberRxCountListResponseData> {
}
