/*
 * Serializable data holder for one question: its text, type and score, the options offered, and
 * the SurveyAnswerDTO list given for it.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** A survey or exam question with its options and the answers given to it. */
public class SurveyQuestionDTO implements Serializable {
    private String question;
    private String questionType;
    private Double score;
    /**
     * Null until set. The getter returns this same list, not a copy, so changing it changes the
     * DTO.
     */
    private List<QuestionOptionDTO> optionList;
    /**
     * Like the option list, it is null until set and is shared with callers rather than copied.
     */
    private List<SurveyAnswerDTO> answerList;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public List<QuestionOptionDTO> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<QuestionOptionDTO> optionList) {
        this.optionList = optionList;
    }

    public List<SurveyAnswerDTO> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<SurveyAnswerDTO> answerList) {
        this.answerList = answerList;
    }
}
