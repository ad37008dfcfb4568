package com.dalveno.generic.dto;

/**
 * A doctor visit type.
 */
public class DoctorVisitTypeDTO extends BaseEntityDTO {
}
