package com.dalveno.generic.dto;

/**
 * A brand of a competitor.
 */
public class CompetitorBrandDTO extends BaseEntityDTO {
}
