package com.dalveno.generic.dto;

/**
 * A doctor designation.
 */
public class DoctorDesignationDTO extends BaseEntityDTO {
}
