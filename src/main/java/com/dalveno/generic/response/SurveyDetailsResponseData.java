/*
 * Holds one SurveyDTO as the data of SurveyDetailsResponse; null when unfilled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyDTO;

public class SurveyDetailsResponseData {
    private SurveyDTO survey;

    public SurveyDTO getSurvey() {
        return survey;
    }
}
