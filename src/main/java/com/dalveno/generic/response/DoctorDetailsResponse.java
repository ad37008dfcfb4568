/*
 * Response to a doctor details request, with one doctor as its data.
 */
package com.dalveno.generic.response;

public class DoctorDetailsResponse extends BaseResponse<DoctorDetailsResponseData> {
}
