/*
 * One page of mileage claims, each item a MileageClaimDTO.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MileageClaimDTO;

public class MileageClaimListResponseData extends BasePageResponseData<MileageClaimDTO> {
}
