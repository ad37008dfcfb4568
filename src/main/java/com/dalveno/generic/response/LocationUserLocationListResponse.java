/*
 * Response to a user location list request, with the points sent as pages.
 */
package com.dalveno.generic.response;

public class LocationUserLocationListResponse extends BaseResponse<LocationUserLocationListResponseData> {
}
