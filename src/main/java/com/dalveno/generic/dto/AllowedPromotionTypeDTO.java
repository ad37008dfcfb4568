package com.dalveno.generic.dto;

/**
 * A promotion type the organisation allows.
 */
public class AllowedPromotionTypeDTO extends BaseEntityDTO {
}
