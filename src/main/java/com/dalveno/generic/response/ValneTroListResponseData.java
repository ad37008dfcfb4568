package com.dalveno.generic.response;

import com.dalveno.generic.dto.ValneTroDTO;

/**
 * One page of chemist types.
 */
public class ValneTroListResponseData extends BasePageResponseData<ValneTroDTO> {
}
