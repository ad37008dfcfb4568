package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyDTO;

/**
 * One page of exams (an exam is a survey with marks).
 */
public class ExamListResponseData extends BasePageResponseData<SurveyDTO> {
}
