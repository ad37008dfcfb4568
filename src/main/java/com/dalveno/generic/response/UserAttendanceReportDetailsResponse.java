/*
 * Types the BaseResponse answer whose data holds one user attendance report.
 */
package com.dalveno.generic.response;

public class UserAttendanceReportDetailsResponse extends BaseResponse<UserAttendanceReportDetailsResponseData> {
}
