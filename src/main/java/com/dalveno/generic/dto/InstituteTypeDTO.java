package com.dalveno.generic.dto;

/**
 * An institute type.
 */
public class InstituteTypeDTO extends BaseEntityDTO {
}
