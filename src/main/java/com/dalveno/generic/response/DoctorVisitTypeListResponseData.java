/*
 * One page of doctor visit type records, each item a DoctorVisitTypeDTO.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorVisitTypeDTO;

public class DoctorVisitTypeListResponseData extends BasePageResponseData<DoctorVisitTypeDTO> {
}
