/*
 * Serializable data holder for one answer to a question. It can carry a chosen option with its
 * selected flag, a text answer with a caption, an image or file reference, a sequence and the
 * score achieved.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** One answer to a survey or exam question: the chosen option, a text, or an image or file. */
public class SurveyAnswerDTO implements Serializable {
    private QuestionOptionDTO option;
    /**
     * Boxed, so "not set" (null) stays distinct from false.
     */
    private Boolean selected;
    private String answer;
    private String caption;
    private String imageOrFile;
    /**
     * Boxed like the other numbers; it stays null until a value is set.
     */
    private Integer sequence;
    /**
     * Null until a score is set, which is distinct from a score of zero.
     */
    private Double achievedScore;

    public QuestionOptionDTO getOption() {
        return option;
    }

    public void setOption(QuestionOptionDTO option) {
        this.option = option;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getImageOrFile() {
        return imageOrFile;
    }

    public void setImageOrFile(String imageOrFile) {
        this.imageOrFile = imageOrFile;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Double getAchievedScore() {
        return achievedScore;
    }

    public void setAchievedScore(Double achievedScore) {
        this.achievedScore = achievedScore;
    }
}
