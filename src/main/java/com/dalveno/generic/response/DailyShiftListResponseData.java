package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyShiftDTO;

/**
 * One page of daily shift records.
 */
public class DailyShiftListResponseData extends BasePageResponseData<DailyShiftDTO> {
}
