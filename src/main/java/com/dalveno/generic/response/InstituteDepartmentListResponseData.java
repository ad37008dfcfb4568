package com.dalveno.generic.response;

import com.dalveno.generic.dto.InstituteDepartmentDTO;

/**
 * One page of institute department records.
 */
public class InstituteDepartmentListResponseData extends BasePageResponseData<InstituteDepartmentDTO> {
}
