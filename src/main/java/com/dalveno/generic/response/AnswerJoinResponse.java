package com.dalveno.generic.response;

/**
 * The answer to joining an exam.
 */
public class AnswerJoinResponse extends BaseResponse<AnswerJoinResponseData> {
}
