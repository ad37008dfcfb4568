package com.dalveno.generic.dto.examV2;

/** The answers sent for an exam joined (examws answer/submitAnswer); its callers set no field. */
public class SubmitAnswerRequest {
}
