/*
 * Response to a doctor visit details request, with one visit record as its data.
 */
package com.dalveno.generic.response;

public class DoctorVisitDetailsResponse extends BaseResponse<DoctorVisitDetailsResponseData> {
}
