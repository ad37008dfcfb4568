/*
 * One page of PelreRaDTO records.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.PelreRaDTO;

public class PelreRaListResponseData extends BasePageResponseData<PelreRaDTO> {
}
