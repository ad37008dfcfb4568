package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributionRouteDTO;

/**
 * One page of distribution route records.
 */
public class DistributionRouteListResponseData extends BasePageResponseData<DistributionRouteDTO> {
}
