/*
 * One page of doctor visit plan records, each item a DoctorVisitPlanDTO.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;

public class DoctorVisitPlanListResponseData extends BasePageResponseData<DoctorVisitPlanDTO> {
}
