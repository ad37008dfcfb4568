package com.dalveno.generic.response;

/**
 * The answer to a request for the user's answer paper of an exam.
 */
public class ExamResultMyAnswerPaperResponse extends BaseResponse<ExamResultMyAnswerPaperResponseData> {
}
