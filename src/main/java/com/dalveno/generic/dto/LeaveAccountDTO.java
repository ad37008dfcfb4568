/*
 * Holds one leave account with read-only getters. Every count comes as received, and none is
 * computed here.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A user's leave of one type for a year: the days allowed, taken and left. */
public class LeaveAccountDTO implements Serializable {
    private Long id;
    private UserLeaveDTO.LeaveTypeDto leaveType;
    private Integer year;
    private Integer totalDays;
    private Integer availedDays;
    /**
     * Kept apart from the other counts; a total of 20 with 5 availed shows whatever remaining
     * value arrived, not a computed 15.
     */
    private Integer remainingDays;

    public Long getId() {
        return id;
    }

    public UserLeaveDTO.LeaveTypeDto getLeaveType() {
        return leaveType;
    }

    public Integer getYear() {
        return year;
    }

    public Integer getTotalDays() {
        return totalDays;
    }

    public Integer getAvailedDays() {
        return availedDays;
    }

    public Integer getRemainingDays() {
        return remainingDays;
    }
}
