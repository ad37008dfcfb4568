package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyRespondentDTO;

/**
 * One page of survey respondents.
 */
public class SurveyRespondentListResponseData extends BasePageResponseData<SurveyRespondentDTO> {
}
