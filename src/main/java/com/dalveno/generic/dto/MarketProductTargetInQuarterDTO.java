package com.dalveno.generic.dto;

/** A product sales target of a market over a quarter, with what was achieved. */
public class MarketProductTargetInQuarterDTO {
}
