/*
 * Groups one user, a month and a year with an approved flag, naming which set of plans a decision
 * applies to; values are only stored and returned.
 */
package com.dalveno.generic.dto;

/**
 * Approves or rejects the plans of one user for a month.
 */
public class ApprovePlanDTO {
    private UserDTO user;
    /**
     * month and year are boxed and unchecked, so any integer or null is kept, and the valid range
     * is left to the code that reads them.
     */
    private Integer month;
    private Integer year;
    private Boolean approved;

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Boolean getApproved() {
        return approved;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }
}
