/*
 * Extends BaseEntityDTO with three flags that say whether a customer, doctor or site must be given
 * for a visit of this type. It also holds the list of form fields that a visit of this type
 * answers through VisitFieldDTO.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A visit type and which party it needs.
 */
public class VisitTypeDTO extends BaseEntityDTO {
    /**
     * Each flag is a Boolean wrapper, so null differs from false; Boolean.TRUE.equals(flag) reads
     * null as not required without throwing.
     */
    private Boolean customerRequired;
    private Boolean doctorRequired;
    private Boolean siteRequired;
    /**
     * The list is stored by reference, and the getter returns that same list.
     */
    private List<VisitTypeFieldDTO> fieldList;

    public Boolean getCustomerRequired() {
        return customerRequired;
    }

    public void setCustomerRequired(Boolean customerRequired) {
        this.customerRequired = customerRequired;
    }

    public Boolean getDoctorRequired() {
        return doctorRequired;
    }

    public void setDoctorRequired(Boolean doctorRequired) {
        this.doctorRequired = doctorRequired;
    }

    public Boolean getSiteRequired() {
        return siteRequired;
    }

    public void setSiteRequired(Boolean siteRequired) {
        this.siteRequired = siteRequired;
    }

    public List<VisitTypeFieldDTO> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<VisitTypeFieldDTO> fieldList) {
        this.fieldList = fieldList;
    }
}
