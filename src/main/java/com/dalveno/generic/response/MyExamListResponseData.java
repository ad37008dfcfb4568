package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyDTO;

/**
 * One page of the user's exams.
 */
public class MyExamListResponseData extends BasePageResponseData<SurveyDTO> {
}
