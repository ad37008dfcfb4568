/*
 * Holds one appointment's data as plain fields that callers fill through setters and read back
 * through getters. No method checks, derives or links values, so every field stays exactly as last
 * set. The class implements Serializable, and each field type (String, Long, Calendar) is
 * serializable too, so a whole instance can be written out and restored with the standard Java
 * serialization streams.
 */
package app.db.model;

import java.io.Serializable;
import java.util.Calendar;

public class Appointment implements Serializable {
    private String doctorName;
    private Long patientId;
    private Long reminderId;
    private String notes;
    private String status;
    private Long roomId;
    private String externalRef;
    /**
     * The setter stores this Calendar object itself and the getter returns the same object, not a
     * copy. A caller that changes the Calendar it passed in, or the one it got back, also changes
     * the time held here.
     */
    private Calendar startTime;
    private String location;
    private String reason;
    /**
     * A boxed Long, so an appointment whose duration was never set reports null rather than zero.
     * Callers doing arithmetic with it must check for null first.
     */
    private Long durationMinutes;
    private String timezone;
    private Long appointmentId;
    public String getDoctorName() {
        return doctorName;

    }
    public void setPatientId(Long patientId1) {
        this.patientId = patientId1;

    }
    public Long getPatientId() {
        return patientId;

    }
    public void setReason(String reason1) {
        this.reason = reason1;

    }
    public String getReason() {
        return reason;

    }
    public void setStartTime(Calendar startTime1) {
        this.startTime = startTime1;

    }
    public Calendar getStartTime() {
        return startTime;

    }
    public String getExternalRef() {
        return externalRef;

    }
    public void setExternalRef(String externalRef1) {
        this.externalRef = externalRef1;

    }
    public void setDurationMinutes(Long durationMinutes) {
        this.durationMinutes = durationMinutes;

    }
    public Long getDurationMinutes() {
        return durationMinutes;

    }
    public void setNotes(String notes) {
        this.notes = notes;

    }
    public String getNotes() {
        return notes;

    }
    public Long getReminderId() {
        return reminderId;

    }
    public void setReminderId(Long reminderId1) {
        this.reminderId = reminderId1;

    }
    public void setTimezone(String timezone) {
        this.timezone = timezone;

    }
    public void setLocation(String location1) {
        this.location = location1;

    }
    public String getTimezone() {
        return timezone;

    }
    public void setDoctorName(String doctorName1) {
        this.doctorName = doctorName1;

    }
    public void setRoomId(Long roomId) {
        this.roomId = roomId;

    }
    public String getLocation() {
        return location;

    }
    public Long getRoomId() {
        return roomId;

    }
    public String getStatus() {
        return status;

    }
    public void setStatus(String status1) {
        this.status = status1;

    }
    public Long getAppointmentId() {
        return appointmentId;

    }
    public void setAppointmentId(Long appointmentId1) {
        this.appointmentId = appointmentId1;

    }

}
