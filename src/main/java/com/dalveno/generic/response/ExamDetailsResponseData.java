/*
 * Holds one exam as a SurveyDTO, the same type the exam list pages use for their items.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyDTO;

public class ExamDetailsResponseData {
    private SurveyDTO examDetails;

    public SurveyDTO getExamDetails() {
        return examDetails;
    }
}
