package com.dalveno.generic.response;

import com.dalveno.generic.dto.InstituteDTO;

/**
 * One page of institute records.
 */
public class InstituteListResponseData extends BasePageResponseData<InstituteDTO> {
}
