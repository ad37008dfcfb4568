/*
 * Response carrying the mobile dashboard doctor visit count.
 */
package com.dalveno.generic.response;

public class MobileDashboardDoctorVisitCountResponse extends BaseResponse<MobileDashboardDoctorVisitCountResponseData> {
}
