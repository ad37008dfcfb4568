package com.dalveno.generic.dto;

/**
 * A chamber type.
 */
public class ChamberTypeDTO extends BaseEntityDTO {
}
