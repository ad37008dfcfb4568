/*
 * Holds one UserAttendanceReportDTO under the name report; getReport returns null when unfilled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserAttendanceReportDTO;

public class UserAttendanceReportDetailsResponseData {
    private UserAttendanceReportDTO report;

    public UserAttendanceReportDTO getReport() {
        return report;
    }
}
