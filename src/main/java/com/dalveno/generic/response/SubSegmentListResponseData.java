package com.dalveno.generic.response;

import com.dalveno.generic.dto.SubSegmentDTO;

/**
 * One page of sub segments.
 */
public class SubSegmentListResponseData extends BasePageResponseData<SubSegmentDTO> {
}
