package com.dalveno.generic.response;

import com.dalveno.generic.dto.AllowedPromotionTypeDTO;

/**
 * One page of allowed promotion type records.
 */
public class AllowedPromotionTypeListResponseData extends BasePageResponseData<AllowedPromotionTypeDTO> {
}
