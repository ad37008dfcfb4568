package com.dalveno.generic.dto.dms;

/**
 * A DMS sales return as the return list answers it.
 */
public class SalesReturnListDto {
}
