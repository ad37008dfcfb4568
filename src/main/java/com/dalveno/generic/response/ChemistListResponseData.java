package com.dalveno.generic.response;

import com.dalveno.generic.dto.ChemistDTO;

/**
 * One page of chemist records.
 */
public class ChemistListResponseData extends BasePageResponseData<ChemistDTO> {
}
