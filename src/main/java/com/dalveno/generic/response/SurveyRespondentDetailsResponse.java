package com.dalveno.generic.response;

/**
 * The answer to a survey respondent details request.
 */
public class SurveyRespondentDetailsResponse extends BaseResponse<SurveyRespondentDetailsResponseData> {
}
