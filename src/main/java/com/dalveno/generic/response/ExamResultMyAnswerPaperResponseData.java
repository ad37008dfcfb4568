/*
 * Holds the user's answer paper for one exam, which getExamAnswer returns as stored.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.examV2.ExamAnswerDto;

public class ExamResultMyAnswerPaperResponseData {
    private ExamAnswerDto examAnswer;

    public ExamAnswerDto getExamAnswer() {
        return examAnswer;
    }
}
