package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorDesignationDTO;

/**
 * One page of doctor designation records.
 */
public class DoctorDesignationListResponseData extends BasePageResponseData<DoctorDesignationDTO> {
}
