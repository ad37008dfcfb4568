package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrescriptionTypeDTO;

/**
 * One page of prescription type records.
 */
public class PrescriptionTypeListResponseData extends BasePageResponseData<PrescriptionTypeDTO> {
}
