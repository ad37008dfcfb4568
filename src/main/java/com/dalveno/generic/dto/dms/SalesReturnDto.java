package com.dalveno.generic.dto.dms;

/**
 * A DMS sales return as its details answer it.
 */
public class SalesReturnDto {
}
