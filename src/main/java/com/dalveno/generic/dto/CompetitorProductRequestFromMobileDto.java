package com.dalveno.generic.dto;

/**
 * A competitor product as the app sends it to be added (nothing in the app fills one yet).
 */
public class CompetitorProductRequestFromMobileDto {
}
