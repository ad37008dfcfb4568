/*
 * One page of tracked location points, each item a TrackingLocationDTO.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.TrackingLocationDTO;

public class LocationUserLocationListResponseData extends BasePageResponseData<TrackingLocationDTO> {
}
