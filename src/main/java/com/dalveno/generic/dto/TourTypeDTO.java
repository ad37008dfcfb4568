package com.dalveno.generic.dto;

/**
 * A tour type.
 */
public class TourTypeDTO extends BaseEntityDTO {
}
