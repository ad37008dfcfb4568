/*
 * Offers only getters for the user, the period bounds as strings and three Integer day counts;
 * nothing here checks that the counts add up to the days between fromDate and toDate, and any of
 * them may be null.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** One user's attendance over a period: the days attended, on leave and absent. */
public class UserAttendanceReportDTO implements Serializable {
    private UserDTO user;
    private String fromDate;
    private String toDate;
    private Integer presentDays;
    private Integer leaveDays;
    private Integer absentDays;

    public UserDTO getUser() {
        return user;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public Integer getPresentDays() {
        return presentDays;
    }

    public Integer getLeaveDays() {
        return leaveDays;
    }

    public Integer getAbsentDays() {
        return absentDays;
    }
}
