package com.dalveno.generic.response;

import com.dalveno.generic.dto.VeldeTroUsageReportDTO;

/**
 * One page of the sample usage report.
 */
public class VeldeTroUsageReportResponseData extends BasePageResponseData<VeldeTroUsageReportDTO> {
}
