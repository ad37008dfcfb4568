package com.dalveno.generic.response;

/**
 * The answer to a survey type list request.
 */
public class SurveyTypeListResponse extends BaseResponse<SurveyTypeListResponseData> {
}
