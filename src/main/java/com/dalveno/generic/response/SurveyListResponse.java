package com.dalveno.generic.response;

/**
 * The answer to a survey list request.
 */
public class SurveyListResponse extends BaseResponse<SurveyListResponseData> {
}
