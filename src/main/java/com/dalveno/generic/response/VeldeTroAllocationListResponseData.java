package com.dalveno.generic.response;

import com.dalveno.generic.dto.VeldeTroAllocationDTO;

/**
 * One page of the sample stock allocation list.
 */
public class VeldeTroAllocationListResponseData extends BasePageResponseData<VeldeTroAllocationDTO> {
}
