/*
 * Holds one exam answer sheet as a SurveyRespondentDTO, the same type the exam answer pages use
 * for their items.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyRespondentDTO;

public class ExamRespondentDetailsResponseData {
    private SurveyRespondentDTO surveyRespondent;

    public SurveyRespondentDTO getSurveyRespondent() {
        return surveyRespondent;
    }
}
