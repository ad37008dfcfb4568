package com.dalveno.generic.response;

/**
 * The answer to an exam list request.
 */
public class ExamListResponse extends BaseResponse<ExamListResponseData> {
}
