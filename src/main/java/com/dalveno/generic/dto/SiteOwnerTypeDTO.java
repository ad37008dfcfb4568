package com.dalveno.generic.dto;

/**
 * A site owner type.
 */
public class SiteOwnerTypeDTO extends BaseEntityDTO {
}
