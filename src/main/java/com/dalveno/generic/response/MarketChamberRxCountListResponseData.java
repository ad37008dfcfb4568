package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketRxCalendarDTO;

/**
 * Prescription counts of markets (with their chambers).
 */
public class MarketChamberRxCountListResponseData extends BasePageResponseData<MarketRxCalendarDTO> {
}
