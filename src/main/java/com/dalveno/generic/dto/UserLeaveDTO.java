/*
 * Holds one leave request with its user, leave type, from and to dates, creation time, approval
 * flag and note, plus a nested LeaveTypeDto for the type. Dates and the creation time are plain
 * strings, so the class neither parses them nor checks that fromDate comes before toDate.
 * isApproved is a nullable Boolean, so null is possible besides true and false, and no default is
 * set here.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A leave a user asked for, with its type, dates and approval. */
public class UserLeaveDTO implements Serializable {
    private Long id;
    private UserDTO user;
    private LeaveTypeDto leaveType;
    private String fromDate;
    private String toDate;
    private String createdAt;
    private Boolean isApproved;
    private String note;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public LeaveTypeDto getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(LeaveTypeDto leaveType) {
        this.leaveType = leaveType;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /** The kind of leave. */
    public static class LeaveTypeDto implements Serializable {
        /**
         * LeaveTypeDto is static, so it can be created without a UserLeaveDTO, and it implements
         * Serializable itself, as a non-transient field of a Serializable class needs to for Java
         * serialization.
         */
        private Long id;
        private String name;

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
    }
}
