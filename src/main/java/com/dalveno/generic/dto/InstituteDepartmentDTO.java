package com.dalveno.generic.dto;

/**
 * An institute department.
 */
public class InstituteDepartmentDTO extends BaseEntityDTO {
}
