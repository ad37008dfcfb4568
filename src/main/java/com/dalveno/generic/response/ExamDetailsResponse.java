package com.dalveno.generic.response;

/**
 * The answer to an exam details request.
 */
public class ExamDetailsResponse extends BaseResponse<ExamDetailsResponseData> {
}
