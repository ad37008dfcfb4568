package com.dalveno.generic.dto;

/**
 * A location the user reports (nothing in the app sends one yet).
 */
public class LocationDTO {
}
