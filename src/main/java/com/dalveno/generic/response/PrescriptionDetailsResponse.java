/*
 * Response to a prescription details request, with one prescription as its data.
 */
package com.dalveno.generic.response;

public class PrescriptionDetailsResponse extends BaseResponse<PrescriptionDetailsResponseData> {
}
