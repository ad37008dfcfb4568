/*
 * Response to a doctor list request; its data is one page of doctors.
 */
package com.dalveno.generic.response;

public class DoctorListResponse extends BaseResponse<DoctorListResponseData> {
}
