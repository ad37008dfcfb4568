package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrescriptionDTO;

/**
 * One page of prescriptions.
 */
public class PrescriptionListResponseData extends BasePageResponseData<PrescriptionDTO> {
}
