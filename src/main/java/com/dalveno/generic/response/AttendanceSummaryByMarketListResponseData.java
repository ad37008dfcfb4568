/*
 * One page of AttendanceSummaryByMarketDTO records, with the shared paging fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.AttendanceSummaryByMarketDTO;

public class AttendanceSummaryByMarketListResponseData extends BasePageResponseData<AttendanceSummaryByMarketDTO> {
}
