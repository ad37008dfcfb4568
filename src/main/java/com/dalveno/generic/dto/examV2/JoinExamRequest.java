/*
 * Names the exam to join by its id, which is null until set.
 */
package com.dalveno.generic.dto.examV2;

/** Asks to join an exam (examws answer/join). */
public class JoinExamRequest {
    private Long examId;

    public void setExamId(Long examId) {
        this.examId = examId;
    }
}
