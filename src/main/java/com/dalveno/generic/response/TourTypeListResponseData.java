package com.dalveno.generic.response;

import com.dalveno.generic.dto.TourTypeDTO;

/**
 * One page of tour type records.
 */
public class TourTypeListResponseData extends BasePageResponseData<TourTypeDTO> {
}
