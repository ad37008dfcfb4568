/*
 * One page of last location records, each item a LastLocationDTO.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.LastLocationDTO;

public class LocationLastLocationListResponseData extends BasePageResponseData<LastLocationDTO> {
}
