package com.dalveno.generic.response;

import com.dalveno.generic.dto.ValneTroDTO;

/**
 * One page of valne tro records.
 */
public class ValneTroListResponseData extends BasePageResponseData<ValneTroDTO> {
}
