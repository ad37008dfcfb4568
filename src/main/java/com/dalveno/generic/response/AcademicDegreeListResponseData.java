package com.dalveno.generic.response;

import com.dalveno.generic.dto.AcademicDegreeDTO;

/**
 * One page of academic degree records.
 */
public class AcademicDegreeListResponseData extends BasePageResponseData<AcademicDegreeDTO> {
}
