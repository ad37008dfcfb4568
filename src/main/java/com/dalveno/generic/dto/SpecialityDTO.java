package com.dalveno.generic.dto;

/**
 * A doctor speciality.
 */
public class SpecialityDTO extends BaseEntityDTO {
}
