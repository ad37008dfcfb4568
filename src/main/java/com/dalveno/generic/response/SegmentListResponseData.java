package com.dalveno.generic.response;

import com.dalveno.generic.dto.SegmentDTO;

/**
 * One page of segment records.
 */
public class SegmentListResponseData extends BasePageResponseData<SegmentDTO> {
}
