/*
 * Records one filled-in survey: the SurveyDTO answered, the employee who answered it, the doctor,
 * chemist or site it concerns, who created it and when, and the questions with their answers. Its
 * questionList is a field of its own, separate from the list inside survey, so the two lists can
 * differ. All references are stored as given, with no check that exactly one of doctor, chemist or
 * site is set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One answered survey: who answered, about which doctor, chemist or site, and the answered questions.
 */
public class SurveyRespondentDTO implements Serializable {
    private Long id;
    /**
     * guid is kept beside the numeric id; neither is generated here.
     */
    private String guid;
    private SurveyDTO survey;
    private UserDTO employee;
    private DoctorDTO doctor;
    private ChemistDTO chemist;
    private SiteDTO site;
    /**
     * canEdit is a nullable Boolean, and this class sets no default for it.
     */
    private Boolean canEdit;
    private UserDTO createdBy;
    /**
     * createdAt is a String, so its format is fixed by whoever sets it, not by this class.
     */
    private String createdAt;
    private List<SurveyQuestionDTO> questionList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public SurveyDTO getSurvey() {
        return survey;
    }

    public void setSurvey(SurveyDTO survey) {
        this.survey = survey;
    }

    public UserDTO getEmployee() {
        return employee;
    }

    public void setEmployee(UserDTO employee) {
        this.employee = employee;
    }

    public DoctorDTO getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorDTO doctor) {
        this.doctor = doctor;
    }

    public ChemistDTO getChemist() {
        return chemist;
    }

    public void setChemist(ChemistDTO chemist) {
        this.chemist = chemist;
    }

    public SiteDTO getSite() {
        return site;
    }

    public void setSite(SiteDTO site) {
        this.site = site;
    }

    public Boolean getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }

    public UserDTO getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(UserDTO createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public List<SurveyQuestionDTO> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<SurveyQuestionDTO> questionList) {
        this.questionList = questionList;
    }
}
