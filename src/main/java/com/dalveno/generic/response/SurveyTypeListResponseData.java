package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyTypeDTO;

/**
 * One page of survey type records.
 */
public class SurveyTypeListResponseData extends BasePageResponseData<SurveyTypeDTO> {
}
