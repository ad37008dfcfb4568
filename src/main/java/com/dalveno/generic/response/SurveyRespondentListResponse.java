package com.dalveno.generic.response;

/**
 * The answer to a survey respondent (survey answer) list request.
 */
public class SurveyRespondentListResponse extends BaseResponse<SurveyRespondentListResponseData> {
}
