/*
 * One page of visit summary rows, each item a DcrSummaryByProductDTO.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DcrSummaryByProductDTO;

public class DoctorVisitSummaryByProductResponseData extends BasePageResponseData<DcrSummaryByProductDTO> {
}
