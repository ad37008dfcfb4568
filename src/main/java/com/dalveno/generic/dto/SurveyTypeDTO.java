package com.dalveno.generic.dto;

/**
 * A survey type.
 */
public class SurveyTypeDTO extends BaseEntityDTO {
}
