package com.dalveno.generic.response;

/**
 * The answer to an exam answer details request.
 */
public class ExamRespondentDetailsResponse extends BaseResponse<ExamRespondentDetailsResponseData> {
}
