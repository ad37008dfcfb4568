package com.dalveno.generic.dto;

/**
 * An academic degree.
 */
public class AcademicDegreeDTO extends BaseEntityDTO {
}
