package com.dalveno.generic.response;

import com.dalveno.generic.dto.SolteTorDTO;

/**
 * One page of solte tor records.
 */
public class SolteTorListResponseData extends BasePageResponseData<SolteTorDTO> {
}
