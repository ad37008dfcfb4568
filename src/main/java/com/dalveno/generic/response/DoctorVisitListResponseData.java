/*
 * One page of doctor visit records, each item a DoctorVisitDTO.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorVisitDTO;

public class DoctorVisitListResponseData extends BasePageResponseData<DoctorVisitDTO> {
}
