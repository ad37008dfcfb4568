package com.dalveno.generic.dto.dms;

/**
 * An order to place: the same fields as the price preview that comes before it (the chemist, sale type, invoice type,
 * market, delivery date and lines).
 */
public class OrderRequest extends OrderPreviewRequest {
}
