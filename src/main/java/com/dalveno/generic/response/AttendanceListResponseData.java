/*
 * One page of UserAttendanceDTO records, with the shared paging fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserAttendanceDTO;

public class AttendanceListResponseData extends BasePageResponseData<UserAttendanceDTO> {
}
