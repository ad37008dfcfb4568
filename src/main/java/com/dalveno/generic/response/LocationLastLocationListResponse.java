/*
 * Response to a last known location list request, with the locations sent as pages.
 */
package com.dalveno.generic.response;

public class LocationLastLocationListResponse extends BaseResponse<LocationLastLocationListResponseData> {
}
