package com.dalveno.generic.dto;

/**
 * A site type.
 */
public class SiteTypeDTO extends BaseEntityDTO {
}
