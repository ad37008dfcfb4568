package com.dalveno.generic.response;

import com.dalveno.generic.dto.SpecialityDTO;

/**
 * One page of speciality records.
 */
public class SpecialityListResponseData extends BasePageResponseData<SpecialityDTO> {
}
