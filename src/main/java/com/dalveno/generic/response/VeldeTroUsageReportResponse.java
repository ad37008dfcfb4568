package com.dalveno.generic.response;

/**
 * The answer to a sample usage report request.
 */
public class VeldeTroUsageReportResponse extends BaseResponse<VeldeTroUsageReportResponseData> {
}
