package com.dalveno.generic.response;

import com.dalveno.generic.dto.TransportDTO;

/**
 * One page of transport records.
 */
public class TransportListResponseData extends BasePageResponseData<TransportDTO> {
}
