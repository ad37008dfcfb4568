package com.dalveno.generic.dto;

/**
 * An Rx survey type.
 */
public class QuavoLorTypeDTO extends BaseEntityDTO {
}
