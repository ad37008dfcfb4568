/*
 * Holds the input for creating one record as a plain mutable bean: a top-level object with scalar
 * fields and id references, plus four nested element types for the repeated sections. Nothing here
 * validates, converts or computes anything. Each getter returns its field and each setter stores
 * its argument, so a caller fills the object through setters or reflection and later code reads it
 * back through getters. References to other records travel as Long ids, while months, times and
 * payment frequency travel as raw Strings, left for other code to parse.
 */
package com.dalveno.generic.dto.doctorDonation;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives the version from the
 * class shape. Adding, removing or retyping a field therefore makes earlier serialized forms
 * unreadable.
 */
public class QualaDexCreateRequest implements Serializable {
  /**
   * Every field is a boxed or reference type, so a value the caller never set stays null rather
   * than 0 or false. Readers must null-check before unboxing: for example, an unset patientPerDay
   * passed to an int parameter throws NullPointerException.
   */
  private List<Long> adjacentChemistIds;
  private Long chamberId;
  private Long doctorId;
  /**
   * endingMonth and startingMonth are free text with no format checked here, so a malformed month
   * passes through unchanged until some other code converts it. The detail view exposes months as
   * YearMonth instead.
   */
  private String endingMonth;
  private Double expectedBusiness;
  private String hospitalAddress;
  private String hospitalDesignation;
  private String hospitalName;
  private Long marketId;
  private Integer patientPerDay;
  /**
   * Amount, frequency and method arrive as three independent fields. The frequency is free text
   * here, whereas QualaDexDetailDto types it as the PaymentFrequency enum.
   */
  private Double paymentAmount;
  private String paymentFrequency;
  private Long paymentMethodId;
  /**
   * Each list field holds the very list the setter received, not a copy, so changes made through
   * the getter's result or by the list's original owner show up in this object. An omitted list is
   * null, not empty.
   */
  private List<PracticingDay> practicingDays;
  private List<PreviousPerformance> previousPerformances;
  private Long proposalTypeId;
  /**
   * rxHabitBrandIds carries bare brand ids, while rxTargets pairs a brand id with a count. Nothing
   * here checks that targeted brands also appear among the habit brands.
   */
  private List<Long> rxHabitBrandIds;
  private List<RxTarget> rxTargets;
  /**
   * Each entry has its own id and doctorId, both independent of the top-level doctorId. Nothing
   * here requires them to match or to differ.
   */
  private List<SpecialSupportProvidedDoctorRequest> specialSupportProvidedDoctors;
  private String startingMonth;
  private Integer targetRxPerDay;

  public List<Long> getAdjacentChemistIds() {
    return adjacentChemistIds;
  }

  public Long getChamberId() {
    return chamberId;
  }

  public Long getDoctorId() {
    return doctorId;
  }

  public String getEndingMonth() {
    return endingMonth;
  }

  public Double getExpectedBusiness() {
    return expectedBusiness;
  }

  public String getHospitalAddress() {
    return hospitalAddress;
  }

  public String getHospitalDesignation() {
    return hospitalDesignation;
  }

  public String getHospitalName() {
    return hospitalName;
  }

  public Long getMarketId() {
    return marketId;
  }

  public Integer getPatientPerDay() {
    return patientPerDay;
  }

  public Double getPaymentAmount() {
    return paymentAmount;
  }

  public String getPaymentFrequency() {
    return paymentFrequency;
  }

  public Long getPaymentMethodId() {
    return paymentMethodId;
  }

  public List<PracticingDay> getPracticingDays() {
    return practicingDays;
  }

  public List<PreviousPerformance> getPreviousPerformances() {
    return previousPerformances;
  }

  public Long getProposalTypeId() {
    return proposalTypeId;
  }

  public List<Long> getRxHabitBrandIds() {
    return rxHabitBrandIds;
  }

  public List<RxTarget> getRxTargets() {
    return rxTargets;
  }

  public List<SpecialSupportProvidedDoctorRequest> getSpecialSupportProvidedDoctors() {
    return specialSupportProvidedDoctors;
  }

  public String getStartingMonth() {
    return startingMonth;
  }

  public Integer getTargetRxPerDay() {
    return targetRxPerDay;
  }

  public void setAdjacentChemistIds(List<Long> adjacentChemistIds) {
    this.adjacentChemistIds = adjacentChemistIds;
  }

  public void setChamberId(Long chamberId) {
    this.chamberId = chamberId;
  }

  public void setDoctorId(Long doctorId) {
    this.doctorId = doctorId;
  }

  public void setEndingMonth(String endingMonth) {
    this.endingMonth = endingMonth;
  }

  public void setExpectedBusiness(Double expectedBusiness) {
    this.expectedBusiness = expectedBusiness;
  }

  public void setHospitalAddress(String hospitalAddress) {
    this.hospitalAddress = hospitalAddress;
  }

  public void setHospitalDesignation(String hospitalDesignation) {
    this.hospitalDesignation = hospitalDesignation;
  }

  public void setHospitalName(String hospitalName) {
    this.hospitalName = hospitalName;
  }

  public void setMarketId(Long marketId) {
    this.marketId = marketId;
  }

  public void setPatientPerDay(Integer patientPerDay) {
    this.patientPerDay = patientPerDay;
  }

  public void setPaymentAmount(Double paymentAmount) {
    this.paymentAmount = paymentAmount;
  }

  public void setPaymentFrequency(String paymentFrequency) {
    this.paymentFrequency = paymentFrequency;
  }

  public void setPaymentMethodId(Long paymentMethodId) {
    this.paymentMethodId = paymentMethodId;
  }

  public void setPracticingDays(List<PracticingDay> practicingDays) {
    this.practicingDays = practicingDays;
  }

  public void setPreviousPerformances(List<PreviousPerformance> previousPerformances) {
    this.previousPerformances = previousPerformances;
  }

  public void setProposalTypeId(Long proposalTypeId) {
    this.proposalTypeId = proposalTypeId;
  }

  public void setRxHabitBrandIds(List<Long> rxHabitBrandIds) {
    this.rxHabitBrandIds = rxHabitBrandIds;
  }

  public void setRxTargets(List<RxTarget> rxTargets) {
    this.rxTargets = rxTargets;
  }

  public void setSpecialSupportProvidedDoctors(
      List<SpecialSupportProvidedDoctorRequest> specialSupportProvidedDoctors) {
    this.specialSupportProvidedDoctors = specialSupportProvidedDoctors;
  }

  public void setStartingMonth(String startingMonth) {
    this.startingMonth = startingMonth;
  }

  public void setTargetRxPerDay(Integer targetRxPerDay) {
    this.targetRxPerDay = targetRxPerDay;
  }

  /**
   * One weekly slot in which day, startTime and endTime are all text. The day name and the order
   * of start before end are not checked here. The detail view's DoctorPracticeDayDto carries the
   * same data as WeekDay and LocalTime.
   */
  public static class PracticingDay implements Serializable {
    private String day;
    private String endTime;
    private String startTime;

    public String getDay() {
      return day;
    }

    public String getEndTime() {
      return endTime;
    }

    public String getStartTime() {
      return startTime;
    }

    public void setDay(String day) {
      this.day = day;
    }

    public void setEndTime(String endTime) {
      this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
      this.startTime = startTime;
    }
  }

  /**
   * One past-period row keyed by yearMonth text. achievement, dccPercent, sales and target are
   * each supplied by the caller and none is computed from the others, so a sent achievement need
   * not equal sales divided by target.
   */
  public static class PreviousPerformance implements Serializable {
    private Double achievement;
    private Double dccPercent;
    private Double dccSales;
    private Integer numberOfDcc;
    private String remarks;
    private Double sales;
    private Double target;
    private String yearMonth;

    public Double getAchievement() {
      return achievement;
    }

    public Double getDccPercent() {
      return dccPercent;
    }

    public Double getDccSales() {
      return dccSales;
    }

    public Integer getNumberOfDcc() {
      return numberOfDcc;
    }

    public String getRemarks() {
      return remarks;
    }

    public Double getSales() {
      return sales;
    }

    public Double getTarget() {
      return target;
    }

    public String getYearMonth() {
      return yearMonth;
    }

    public void setAchievement(Double achievement) {
      this.achievement = achievement;
    }

    public void setDccPercent(Double dccPercent) {
      this.dccPercent = dccPercent;
    }

    public void setDccSales(Double dccSales) {
      this.dccSales = dccSales;
    }

    public void setNumberOfDcc(Integer numberOfDcc) {
      this.numberOfDcc = numberOfDcc;
    }

    public void setRemarks(String remarks) {
      this.remarks = remarks;
    }

    public void setSales(Double sales) {
      this.sales = sales;
    }

    public void setTarget(Double target) {
      this.target = target;
    }

    public void setYearMonth(String yearMonth) {
      this.yearMonth = yearMonth;
    }
  }

  /**
   * Pairs a brand id with an Integer target count. Either may be null when omitted, and nothing
   * here rejects a negative or zero target.
   */
  public static class RxTarget {
    private Long brandId;
    private Integer target;

    public Long getBrandId() {
      return brandId;
    }

    public Integer getTarget() {
      return target;
    }

    public void setBrandId(Long brandId) {
      this.brandId = brandId;
    }

    public void setTarget(Integer target) {
      this.target = target;
    }
  }

  /**
   * Describes one doctor's special support: cost, patients per day, program name and service type.
   * typeOfService and programName are free text rather than enums.
   */
  public static class SpecialSupportProvidedDoctorRequest implements Serializable {
    private Double cost;
    private Long doctorId;
    private Long id;
    private Integer patientPerDay;
    private String programName;
    private String typeOfService;

    public Double getCost() {
      return cost;
    }

    public Long getDoctorId() {
      return doctorId;
    }

    public Long getId() {
      return id;
    }

    public Integer getPatientPerDay() {
      return patientPerDay;
    }

    public String getProgramName() {
      return programName;
    }

    public String getTypeOfService() {
      return typeOfService;
    }

    public void setCost(Double cost) {
      this.cost = cost;
    }

    public void setDoctorId(Long doctorId) {
      this.doctorId = doctorId;
    }

    public void setId(Long id) {
      this.id = id;
    }

    public void setPatientPerDay(Integer patientPerDay) {
      this.patientPerDay = patientPerDay;
    }

    public void setProgramName(String programName) {
      this.programName = programName;
    }

    public void setTypeOfService(String typeOfService) {
      this.typeOfService = typeOfService;
    }
  }
}
