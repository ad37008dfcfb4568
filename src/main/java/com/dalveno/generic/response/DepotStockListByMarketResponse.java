/*
 * Response whose data is one page of a market's depot stock records.
 */
package com.dalveno.generic.response;

public class DepotStockListByMarketResponse extends BaseResponse<DepotStockListByMarketResponseData> {
}
