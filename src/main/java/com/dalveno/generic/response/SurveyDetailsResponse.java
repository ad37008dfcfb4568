package com.dalveno.generic.response;

/**
 * The answer to a survey details request.
 */
public class SurveyDetailsResponse extends BaseResponse<SurveyDetailsResponseData> {
}
