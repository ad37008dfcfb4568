/*
 * Represents one record in full detail for reading, as a top-level object plus nested static types
 * for the linked chamber, doctor, market, payment method, users, brands and history entries. Every
 * field carries a Gson @SerializedName that names the same key as the field, so renaming a Java
 * field leaves the JSON key unchanged. Unlike the create request, references arrive as nested
 * objects rather than ids, and days, times, months and frequencies are typed as enums, LocalTime,
 * LocalDate and YearMonth. Apart from the top level, only PreviousPerformanceDto and
 * SpecialSupportDoctorDto have accessors, so the other nested fields are reached only through
 * reflection such as Gson's.
 */
package com.dalveno.generic.dto.doctorDonation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.util.List;

import app.model.enums.PaymentFrequency;
import enums.WeekDay;

/**
 * Implements Serializable without a serialVersionUID, so the version is derived from the class
 * shape. Any field change breaks reading earlier serialized forms, and every nested type must stay
 * Serializable too.
 */
public class QualaDexDetailDto implements Serializable {

  /**
   * approvedAt and forwardedAt stay Strings, unlike the typed dates elsewhere, so they pass
   * through unparsed and keep whatever format the source sends.
   */
  @SerializedName("approvedAt")
  private String approvedAt;

  /**
   * Uses QualaDexListDto.UserDto, as forwardedBy does, and not the UserDto nested
   * below. Only user uses the local type, so a change to one user shape does not reach the other.
   */
  @SerializedName("approvedBy")
  private QualaDexListDto.UserDto approvedBy;

  /**
   * This is a Boolean object, so a missing key reads as null, and unboxing it in a condition
   * throws NullPointerException. Boolean.TRUE.equals(...) treats null as false.
   */
  @SerializedName("canApprove")
  private Boolean canApprove;

  /**
   * Holds a full ChamberDto rather than the create request's chamberId. Its practice days sit
   * inside the chamber, not at the top level.
   */
  @SerializedName("chamber")
  private ChamberDto chamber;

  @SerializedName("doctor")
  private DoctorDto doctor;

  @SerializedName("expectedBusiness")
  private Double expectedBusiness;

  @SerializedName("forwardedAt")
  private String forwardedAt;

  @SerializedName("forwardedBy")
  private QualaDexListDto.UserDto forwardedBy;

  @SerializedName("hospitalAddress")
  private String hospitalAddress;

  @SerializedName("hospitalDesignation")
  private String hospitalDesignation;

  @SerializedName("hospitalName")
  private String hospitalName;

  /**
   * The JSON key is isApproved because Gson reads the field directly, while getApproved and
   * setApproved present a bean property named approved. A mapper that goes through accessors would
   * use that name instead; the same holds for isForwarded and getForwarded.
   */
  @SerializedName("isApproved")
  private Boolean isApproved;

  @SerializedName("isForwarded")
  private Boolean isForwarded;

  /**
   * MarketDto has no id of its own, only code, name, level and parents. Matching this back to the
   * create request's marketId therefore cannot be done from this object alone.
   */
  @SerializedName("market")
  private MarketDto market;

  /**
   * Each entry pairs a full DoctorDto with a payment amount, a proposal type and a YearMonth
   * range. The list is null, not empty, when the key is absent.
   */
  @SerializedName("otherDonationDoctors")
  private List<OtherDonationDoctorDto> otherDonationDoctors;

  @SerializedName("patientPerDay")
  private Integer patientPerDay;

  /**
   * paymentAmount is a Double, so it is binary floating point: 0.1 + 0.2 yields
   * 0.30000000000000004. Sums of amounts need rounding before display or comparison.
   */
  @SerializedName("paymentAmount")
  private Double paymentAmount;

  /**
   * Under Gson's default enum mapping, a string that matches no PaymentFrequency constant reads as
   * null rather than failing. A null here can therefore mean either absent or unrecognized.
   */
  @SerializedName("paymentFrequency")
  private PaymentFrequency paymentFrequency;

  @SerializedName("paymentMethod")
  private DoctorPaymentMethodDto paymentMethod;

  /**
   * Unlike the create request's rows, these entries carry an id and a parsed YearMonth.
   */
  @SerializedName("previousPerformances")
  private List<PreviousPerformanceDto> previousPerformances;

  /**
   * This is a single object, not a list, so at most one entry is carried. Its paymentFrequency
   * stays a String, unlike the enum field above.
   */
  @SerializedName("previousService")
  private PreviousServiceDto previousService;

  @SerializedName("proposalType")
  private QualaDexTypeDto proposalType;

  /**
   * rxBrandTargets and rxHabitBrands both use ProductBrandDto, so a brand appears as an id/name
   * object in either list instead of the bare ids the create request sends.
   */
  @SerializedName("rxBrandTargets")
  private List<RxTargetDto> rxBrandTargets;

  @SerializedName("rxHabitBrands")
  private List<ProductBrandDto> rxHabitBrands;

  /**
   * Each entry mirrors a create-request SpecialSupportProvidedDoctorRequest, with its doctorId
   * expanded to a full DoctorDto.
   */
  @SerializedName("specialSupportDoctors")
  private List<SpecialSupportDoctorDto> specialSupportDoctors;

  @SerializedName("targetRxPerDay")
  private Integer targetRxPerDay;

  /**
   * Uses the UserDto nested at the end of this class, whose fields include joiningDate and a
   * nested userRole.
   */
  @SerializedName("user")
  private UserDto user;

  public Boolean getApproved() {
    return isApproved;
  }

  public String getApprovedAt() {
    return approvedAt;
  }

  public QualaDexListDto.UserDto getApprovedBy() {
    return approvedBy;
  }

  public Boolean getCanApprove() {
    return canApprove;
  }

  public ChamberDto getChamber() {
    return chamber;
  }

  public DoctorDto getDoctor() {
    return doctor;
  }

  public Double getExpectedBusiness() {
    return expectedBusiness;
  }

  public Boolean getForwarded() {
    return isForwarded;
  }

  public String getForwardedAt() {
    return forwardedAt;
  }

  public QualaDexListDto.UserDto getForwardedBy() {
    return forwardedBy;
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

  public MarketDto getMarket() {
    return market;
  }

  public List<OtherDonationDoctorDto> getOtherDonationDoctors() {
    return otherDonationDoctors;
  }

  public Integer getPatientPerDay() {
    return patientPerDay;
  }

  public Double getPaymentAmount() {
    return paymentAmount;
  }

  public PaymentFrequency getPaymentFrequency() {
    return paymentFrequency;
  }

  public DoctorPaymentMethodDto getPaymentMethod() {
    return paymentMethod;
  }

  public List<PreviousPerformanceDto> getPreviousPerformances() {
    return previousPerformances;
  }

  public PreviousServiceDto getPreviousService() {
    return previousService;
  }

  public QualaDexTypeDto getProposalType() {
    return proposalType;
  }

  public List<RxTargetDto> getRxBrandTargets() {
    return rxBrandTargets;
  }

  public List<ProductBrandDto> getRxHabitBrands() {
    return rxHabitBrands;
  }

  public List<SpecialSupportDoctorDto> getSpecialSupportDoctors() {
    return specialSupportDoctors;
  }

  public Integer getTargetRxPerDay() {
    return targetRxPerDay;
  }

  public UserDto getUser() {
    return user;
  }

  public void setApproved(Boolean isApproved) {
    this.isApproved = isApproved;
  }

  public void setApprovedAt(String approvedAt) {
    this.approvedAt = approvedAt;
  }

  public void setApprovedBy(QualaDexListDto.UserDto approvedBy) {
    this.approvedBy = approvedBy;
  }

  public void setCanApprove(Boolean canApprove) {
    this.canApprove = canApprove;
  }

  public void setChamber(ChamberDto chamber) {
    this.chamber = chamber;
  }

  public void setDoctor(DoctorDto doctor) {
    this.doctor = doctor;
  }

  public void setExpectedBusiness(Double expectedBusiness) {
    this.expectedBusiness = expectedBusiness;
  }

  public void setForwarded(Boolean isForwarded) {
    this.isForwarded = isForwarded;
  }

  public void setForwardedAt(String forwardedAt) {
    this.forwardedAt = forwardedAt;
  }

  public void setForwardedBy(QualaDexListDto.UserDto forwardedBy) {
    this.forwardedBy = forwardedBy;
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

  public void setMarket(MarketDto market) {
    this.market = market;
  }

  public void setOtherDonationDoctors(List<OtherDonationDoctorDto> otherDonationDoctors) {
    this.otherDonationDoctors = otherDonationDoctors;
  }

  public void setPatientPerDay(Integer patientPerDay) {
    this.patientPerDay = patientPerDay;
  }

  public void setPaymentAmount(Double paymentAmount) {
    this.paymentAmount = paymentAmount;
  }

  public void setPaymentFrequency(PaymentFrequency paymentFrequency) {
    this.paymentFrequency = paymentFrequency;
  }

  public void setPaymentMethod(DoctorPaymentMethodDto paymentMethod) {
    this.paymentMethod = paymentMethod;
  }

  public void setPreviousPerformances(List<PreviousPerformanceDto> previousPerformances) {
    this.previousPerformances = previousPerformances;
  }

  public void setPreviousService(PreviousServiceDto previousService) {
    this.previousService = previousService;
  }

  public void setProposalType(QualaDexTypeDto proposalType) {
    this.proposalType = proposalType;
  }

  public void setRxBrandTargets(List<RxTargetDto> rxBrandTargets) {
    this.rxBrandTargets = rxBrandTargets;
  }

  public void setRxHabitBrands(List<ProductBrandDto> rxHabitBrands) {
    this.rxHabitBrands = rxHabitBrands;
  }

  public void setSpecialSupportDoctors(List<SpecialSupportDoctorDto> specialSupportDoctors) {
    this.specialSupportDoctors = specialSupportDoctors;
  }

  public void setTargetRxPerDay(Integer targetRxPerDay) {
    this.targetRxPerDay = targetRxPerDay;
  }

  public void setUser(UserDto user) {
    this.user = user;
  }

  /**
   * Has no accessors, so Gson fills and writes these fields by reflection. Code outside this class
   * cannot read them directly.
   */
  public static class ChamberDto implements Serializable {
    @SerializedName("address")
    private String address;

    @SerializedName("doctorPracticeDays")
    private List<DoctorPracticeDayDto> doctorPracticeDays;

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    /**
     * day is the WeekDay enum and the times are LocalTime, so the JSON must hold forms the Gson
     * instance's adapters accept. As with PaymentFrequency, an unknown day name reads as null.
     */
    public static class DoctorPracticeDayDto implements Serializable {

      @SerializedName("day")
      private WeekDay day;

      @SerializedName("endTime")
      private LocalTime endTime;

      @SerializedName("id")
      private Long id;

      @SerializedName("startTime")
      private LocalTime startTime;
    }
  }

  /**
   * Reused for the top-level doctor, OtherDonationDoctorDto.doctor and
   * SpecialSupportDoctorDto.doctor, so a change here alters all three JSON shapes.
   */
  public static class DoctorDto implements Serializable {
    @SerializedName("code")
    private String code;

    @SerializedName("doctorDegreeList")
    private List<DoctorDegreeDto> doctorDegreeList;

    @SerializedName("doctorSpecialityList")
    private List<DoctorSpecialityDto> doctorSpecialityList;

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    /**
     * Each degree entry has its own id plus the AcademicDegreeDto it points to, so a degree name
     * sits two levels below the doctor.
     */
    public static class DoctorDegreeDto implements Serializable {

      @SerializedName("degree")
      private AcademicDegreeDto degree;

      @SerializedName("id")
      private Long id;

      public static class AcademicDegreeDto implements Serializable {
        @SerializedName("id")
        private Long id;

        @SerializedName("name")
        private String name;
      }
    }

    /**
     * Mirrors DoctorDegreeDto: a link id plus a nested SpecialityDto that carries the speciality's
     * own id and name.
     */
    public static class DoctorSpecialityDto implements Serializable {

      @SerializedName("id")
      private Long id;

      @SerializedName("speciality")
      private SpecialityDto speciality;

      public static class SpecialityDto implements Serializable {
        @SerializedName("id")
        private Long id;

        @SerializedName("name")
        private String name;
      }
    }
  }

  /**
   * Shared by the top-level paymentMethod and PreviousServiceDto.paymentMethod.
   */
  public static class DoctorPaymentMethodDto implements Serializable {
    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;
  }

  /**
   * parentMarketList is deserialized in JSON array order. Nothing here sorts it by levelRank.
   */
  public static class MarketDto implements Serializable {
    @SerializedName("code")
    private String code;

    @SerializedName("marketLevel")
    private MarketLevelDto marketLevel;

    @SerializedName("name")
    private String name;

    @SerializedName("parentMarketList")
    private List<ParentMarketDto> parentMarketList;

    /**
     * Shared by MarketDto and its ParentMarketDto entries. levelRank is an Integer and may be
     * null.
     */
    public static class MarketLevelDto implements Serializable {

      @SerializedName("id")
      private Long id;

      @SerializedName("levelRank")
      private Integer levelRank;

      @SerializedName("name")
      private String name;
    }

    public static class ParentMarketDto implements Serializable {

      @SerializedName("code")
      private String code;

      @SerializedName("id")
      private Long id;

      @SerializedName("marketLevel")
      private MarketLevelDto marketLevel;

      @SerializedName("name")
      private String name;
    }
  }

  /**
   * Nothing here checks that startingYearMonth comes before endingYearMonth. Both arrive already
   * parsed as YearMonth.
   */
  public static class OtherDonationDoctorDto implements Serializable {

    @SerializedName("doctor")
    private DoctorDto doctor;

    @SerializedName("endingYearMonth")
    private YearMonth endingYearMonth;

    @SerializedName("paymentAmount")
    private Double paymentAmount;

    @SerializedName("proposalType")
    private QualaDexTypeDto proposalType;

    @SerializedName("startingYearMonth")
    private YearMonth startingYearMonth;
  }

  /**
   * Values are stored as sent: achievement and dccPercent are not derived from sales, target or
   * dccSales here.
   */
  public static class PreviousPerformanceDto implements Serializable {
    @SerializedName("achievement")
    private Double achievement;

    @SerializedName("dccPercent")
    private Double dccPercent;

    @SerializedName("dccSales")
    private Double dccSales;

    @SerializedName("id")
    private Long id;

    @SerializedName("numberOfDcc")
    private Integer numberOfDcc;

    @SerializedName("remarks")
    private String remarks;

    @SerializedName("sales")
    private Double sales;

    @SerializedName("target")
    private Double target;

    @SerializedName("yearMonth")
    private YearMonth yearMonth;

    public Double getAchievement() {
      return achievement;
    }

    public Double getDccPercent() {
      return dccPercent;
    }

    public Double getDccSales() {
      return dccSales;
    }

    public Long getId() {
      return id;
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

    public YearMonth getYearMonth() {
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

    public void setId(Long id) {
      this.id = id;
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

    public void setYearMonth(YearMonth yearMonth) {
      this.yearMonth = yearMonth;
    }
  }

  /**
   * paymentFrequency is a String here, so a name that the top-level enum field would turn into
   * null survives unchanged in this entry.
   */
  public static class PreviousServiceDto implements Serializable {

    @SerializedName("endingYearMonth")
    private YearMonth endingYearMonth;

    @SerializedName("id")
    private Long id;

    @SerializedName("paymentAmount")
    private Double paymentAmount;

    @SerializedName("paymentFrequency")
    private String paymentFrequency;

    @SerializedName("paymentMethod")
    private DoctorPaymentMethodDto paymentMethod;

    @SerializedName("startingYearMonth")
    private YearMonth startingYearMonth;
  }

  /**
   * The same id/name shape serves rxHabitBrands and RxTargetDto.brand.
   */
  public static class ProductBrandDto implements Serializable {
    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;
  }

  /**
   * Pairs a full brand object with an Integer target. This is the read-side shape of the create
   * request's brandId and target pair.
   */
  public static class RxTargetDto implements Serializable {
    @SerializedName("brand")
    private ProductBrandDto brand;

    @SerializedName("target")
    private Integer target;
  }

  /**
   * cost, id, patientPerDay, programName and typeOfService keep the same names and types as in the
   * create request. Only doctorId becomes a nested DoctorDto.
   */
  public static class SpecialSupportDoctorDto implements Serializable {
    @SerializedName("cost")
    private Double cost;

    @SerializedName("doctor")
    private DoctorDto doctor;

    @SerializedName("id")
    private Long id;

    @SerializedName("patientPerDay")
    private Integer patientPerDay;

    @SerializedName("programName")
    private String programName;

    @SerializedName("typeOfService")
    private String typeOfService;

    public Double getCost() {
      return cost;
    }

    public DoctorDto getDoctor() {
      return doctor;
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

    public void setDoctor(DoctorDto doctor) {
      this.doctor = doctor;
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

  /**
   * joiningDate is a LocalDate, so it needs a form the Gson instance can read. userRole nests its
   * own id and name pair.
   */
  public static class UserDto implements Serializable {
    @SerializedName("code")
    private String code;

    @SerializedName("id")
    private Long id;

    @SerializedName("joiningDate")
    private LocalDate joiningDate;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("name")
    private String name;

    @SerializedName("userRole")
    private UserRoleDto userRole;

    public static class UserRoleDto implements Serializable {
      @SerializedName("id")
      private Long id;

      @SerializedName("name")
      private String name;
    }
  }
}
