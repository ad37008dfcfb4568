package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyRespondentDTO;

/**
 * One page of exam answers.
 */
public class ExamRespondentListResponseData extends BasePageResponseData<SurveyRespondentDTO> {
}
