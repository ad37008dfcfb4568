package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorImageTypeDTO;

/**
 * One page of doctor image type records.
 */
public class DoctorImageTypeListResponseData extends BasePageResponseData<DoctorImageTypeDTO> {
}
