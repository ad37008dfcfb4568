package com.dalveno.generic.dto;

/**
 * A doctor category.
 */
public class DoctorCategoryDTO extends BaseEntityDTO {
}
