package com.dalveno.generic.response;

import com.dalveno.generic.dto.SubSpecialityDTO;

/**
 * One page of sub speciality records.
 */
public class SubSpecialityListResponseData extends BasePageResponseData<SubSpecialityDTO> {
}
