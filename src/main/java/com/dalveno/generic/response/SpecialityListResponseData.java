package com.dalveno.generic.response;

import com.dalveno.generic.dto.SpecialityDTO;

/**
 * One page of specialities.
 */
public class SpecialityListResponseData extends BasePageResponseData<SpecialityDTO> {
}
