package com.dalveno.generic.response;

/**
 * The answer to an exam answer list request.
 */
public class ExamRespondentListResponse extends BaseResponse<ExamRespondentListResponseData> {
}
