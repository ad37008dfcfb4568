/*
 * An envelope whose data is one page of user attendance records.
 */
package com.dalveno.generic.response;

public class AttendanceListResponse extends BaseResponse<AttendanceListResponseData> {
}
