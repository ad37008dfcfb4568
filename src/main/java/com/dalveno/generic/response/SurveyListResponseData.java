package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyDTO;

/**
 * One page of surveys.
 */
public class SurveyListResponseData extends BasePageResponseData<SurveyDTO> {
}
