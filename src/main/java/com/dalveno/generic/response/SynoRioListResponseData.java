package com.dalveno.generic.response;

import com.dalveno.generic.dto.SynoRioDTO;

/**
 * One page of seen Rx records.
 */
public class SynoRioListResponseData extends BasePageResponseData<SynoRioDTO> {
}
