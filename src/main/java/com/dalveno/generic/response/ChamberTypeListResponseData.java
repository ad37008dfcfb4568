package com.dalveno.generic.response;

import com.dalveno.generic.dto.ChamberTypeDTO;

/**
 * One page of chamber type records.
 */
public class ChamberTypeListResponseData extends BasePageResponseData<ChamberTypeDTO> {
}
