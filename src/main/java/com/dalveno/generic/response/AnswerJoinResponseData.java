/*
 * Holds the joined exam's questions as SurveyQuestionDTO items. Only a getter exists, and nothing
 * in the class sets content.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyQuestionDTO;

import java.util.List;

/** The questions of the exam joined. */
public class AnswerJoinResponseData {
    private List<SurveyQuestionDTO> content;

    public List<SurveyQuestionDTO> getContent() {
        return content;
    }
}
