package com.dalveno.generic.dto.examV2;

/** A user's answer paper of an exam (examws result/myAnswerPaper); its callers read no field. */
public class ExamAnswerDto {
}
