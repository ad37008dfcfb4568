package com.dalveno.generic.dto;

/** A product sales target of a market. */
public class MarketProductSalesTargetDTO {
}
