package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketRxCalendarDTO;

/**
 * One page of markets with their prescription counts by day.
 */
public class PrescriptionMarketRxCalendarListResponseData extends BasePageResponseData<MarketRxCalendarDTO> {
}
