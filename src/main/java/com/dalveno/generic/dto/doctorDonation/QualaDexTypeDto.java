/*
 * Holds one proposal type as a Serializable bean: id, name, the payment frequencies allowed for
 * it, and six LookupDto attributes. Every accessor reads or writes its field directly, with no
 * checks, so any field may be null.
 */
package com.dalveno.generic.dto.doctorDonation;

import java.io.Serializable;
import java.util.List;

import app.model.enums.LookupDto;
import app.model.enums.PaymentFrequency;

/**
 * Full proposal type, with the payment frequencies a proposal of this type may use and its
 * LookupDto attributes. Inside QualaDexListDto the same simple name means that
 * class's nested type, not this one.
 */
public class QualaDexTypeDto implements Serializable {

    Long id;
    String name;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through the
     * getter.
     */
    List<PaymentFrequency> allowedPaymentFrequencyList;
    /**
     * Each of these six fields holds one LookupDto reference or null; none is derived from
     * another.
     */
    LookupDto serviceType;
    LookupDto programType;
    LookupDto last3MonthsPerformance;
    LookupDto specialSupportProvidedDoctors;
    LookupDto otherDonationDoctors;
    LookupDto practicingDays;

    /**
     * Returns the stored list, not a copy, so changes made through it alter this object.
     */
    public List<PaymentFrequency> getAllowedPaymentFrequencyList() {
        return allowedPaymentFrequencyList;
    }

    public Long getId() {
        return id;
    }

    public LookupDto getLast3MonthsPerformance() {
        return last3MonthsPerformance;
    }

    public String getName() {
        return name;
    }

    public LookupDto getOtherDonationDoctors() {
        return otherDonationDoctors;
    }

    public LookupDto getPracticingDays() {
        return practicingDays;
    }

    public LookupDto getProgramType() {
        return programType;
    }

    public LookupDto getServiceType() {
        return serviceType;
    }

    public LookupDto getSpecialSupportProvidedDoctors() {
        return specialSupportProvidedDoctors;
    }

    public void setAllowedPaymentFrequencyList(List<PaymentFrequency> allowedPaymentFrequencyList) {
        this.allowedPaymentFrequencyList = allowedPaymentFrequencyList;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLast3MonthsPerformance(LookupDto last3MonthsPerformance) {
        this.last3MonthsPerformance = last3MonthsPerformance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherDonationDoctors(LookupDto otherDonationDoctors) {
        this.otherDonationDoctors = otherDonationDoctors;
    }

    public void setPracticingDays(LookupDto practicingDays) {
        this.practicingDays = practicingDays;
    }

    public void setProgramType(LookupDto programType) {
        this.programType = programType;
    }

    public void setServiceType(LookupDto serviceType) {
        this.serviceType = serviceType;
    }

    public void setSpecialSupportProvidedDoctors(LookupDto specialSupportProvidedDoctors) {
        this.specialSupportProvidedDoctors = specialSupportProvidedDoctors;
    }

}
