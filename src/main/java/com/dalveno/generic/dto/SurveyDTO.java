/*
 * Holds a survey's id and name with its questions as a list of SurveyQuestionDTO; the list is
 * stored and returned as the same object, never copied.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A survey and its questions.
 */
public class SurveyDTO implements Serializable {
    private Long id;
    private String name;
    private List<SurveyQuestionDTO> questionList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SurveyQuestionDTO> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<SurveyQuestionDTO> questionList) {
        this.questionList = questionList;
    }
}
