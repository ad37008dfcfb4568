/*
 * One page of visit summary rows, each item a DcrSummaryByDoctorDTO.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DcrSummaryByDoctorDTO;

public class DoctorVisitSummaryByDoctorResponseData extends BasePageResponseData<DcrSummaryByDoctorDTO> {
}
