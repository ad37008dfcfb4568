package com.dalveno.generic.dto;

/**
 * A means of transport.
 */
public class TransportDTO extends BaseEntityDTO {
}
