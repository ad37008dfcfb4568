package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorCategoryDTO;

/**
 * One page of doctor category records.
 */
public class DoctorCategoryListResponseData extends BasePageResponseData<DoctorCategoryDTO> {
}
