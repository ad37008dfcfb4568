/*
 * Holds a patient's identity, contact, clinical and ward details as fields with one setter and one
 * getter each. No method derives or validates anything, so related values such as ageYears and
 * birthDate, or deceased and lastVisitAt, are stored separately and agree only if callers keep
 * them in step. The class implements Serializable, and every field is a String, Long, Double,
 * Boolean or Calendar, so a whole instance can go through Java serialization.
 */
package app.db.model;

import java.io.Serializable;
import java.util.Calendar;

public class Patient implements Serializable{
    /**
     * weight and height are Doubles with no unit given in code and no range check, so a negative
     * value or NaN is stored as given. Null means unset.
     */
    private Double weight;
    private Long patientId;
    private String diagnosis;
    /**
     * ageYears is a stored Long, not computed from birthDate, so it keeps its value as time passes
     * until someone calls setAgeYears again.
     */
    private Long ageYears;
    private String medication;
    private String gender;
    /**
     * doctorId and wardId hold other records' ids as bare Longs. Nothing here loads or checks
     * those records.
     */
    private Long doctorId;
    private String allergies;
    private String email;
    private String address;
    private String firstName;
    private Double height;
    private String bloodType;
    private String phone;
    /**
     * setBirthDate keeps the caller's Calendar object itself, and getBirthDate hands the same
     * object back. Changing that object elsewhere, for example with add, changes the birth date
     * held here too.
     */
    private Calendar birthDate;
    private String emergencyContact;
    private String lastName;
    private Long wardId;
    private Long pulse;
    private Long bedNumber;
    /**
     * deceased is a boxed Boolean with three states: true, false, and null when unset. Unboxing a
     * null value in an if throws NullPointerException.
     */
    private Boolean deceased;
    private String nickname;
    /**
     * visitCount and lastVisitAt are set independently, and counting is the caller's work: for
     * example, read 3, add 1, then call setVisitCount(4L).
     */
    private Long visitCount;
    private Long lastVisitAt;
    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;

    }
    public void setAddress(String address1) {
        this.address = address1;

    }
    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;

    }
    public void setNickname(String nickname) {
        this.nickname = nickname;

    }
    public void setFirstName(String firstName1) {
        this.firstName = firstName1;

    }
    public void setLastVisitAt(Long lastVisitAt) {
        this.lastVisitAt = lastVisitAt;

    }
    public void setPhone(String phone) {
        this.phone = phone;

    }
    public void setDeceased(Boolean deceased) {
        this.deceased = deceased;

    }
    public String getAllergies() {
        return allergies;

    }
    public void setAllergies(String allergies1) {
        this.allergies = allergies1;

    }
    public void setVisitCount(Long visitCount) {
        this.visitCount = visitCount;

    }
    public String getBloodType() {
        return bloodType;

    }
    public void setBloodType(String bloodType1) {
        this.bloodType = bloodType1;

    }
    public Long getBedNumber() {
        return bedNumber;

    }
    public void setBedNumber(Long bedNumber1) {
        this.bedNumber = bedNumber1;

    }
    public void setLastName(String lastName1) {
        this.lastName = lastName1;

    }
    public void setWeight(Double weight) {
        this.weight = weight;

    }
    public void setHeight(Double height1) {
        this.height = height1;

    }
    public void setAgeYears(Long ageYears) {
        this.ageYears = ageYears;

    }
    public void setGender(String gender) {
        this.gender = gender;

    }
    public void setMedication(String medication1) {
        this.medication = medication1;

    }
    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;

    }
    public void setEmail(String email1) {
        this.email = email1;

    }
    public void setPatientId(Long patientId1) {
        this.patientId = patientId1;

    }
    public Calendar getBirthDate() {
        return birthDate;

    }
    public void setBirthDate(Calendar birthDate1) {
        this.birthDate = birthDate1;

    }
    public Long getWardId() {
        return wardId;

    }
    public void setWardId(Long wardId) {
        this.wardId = wardId;

    }
    public String getDiagnosis() {
        return diagnosis;

    }
    public String getAddress() {
        return address;

    }
    public Long getDoctorId() {
        return doctorId;

    }
    public String getNickname() {
        return nickname;

    }
    public String getFirstName() {
        return firstName;

    }
    public Long getLastVisitAt() {
        return lastVisitAt;

    }
    public String getPhone() {
        return phone;

    }
    public Boolean getDeceased() {
        return deceased;

    }
    public Long getVisitCount() {
        return visitCount;

    }
    public String getLastName() {
        return lastName;

    }
    public Double getWeight() {
        return weight;

    }
    public Double getHeight() {
        return height;

    }
    public Long getAgeYears() {
        return ageYears;

    }
    public String getGender() {
        return gender;

    }
    public Long getPulse() {
        return pulse;

    }
    public void setPulse(Long pulse1) {
        this.pulse = pulse1;

    }
    public String getMedication() {
        return medication;

    }
    public String getEmergencyContact() {
        return emergencyContact;

    }
    public String getEmail() {
        return email;

    }
    public Long getPatientId() {
        return patientId;

    }

}
