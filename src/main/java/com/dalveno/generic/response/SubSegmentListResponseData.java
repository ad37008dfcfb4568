package com.dalveno.generic.response;

import com.dalveno.generic.dto.SubSegmentDTO;

/**
 * One page of sub segment records.
 */
public class SubSegmentListResponseData extends BasePageResponseData<SubSegmentDTO> {
}
