package com.dalveno.generic.dto;

/** The sales target of a market, with what was achieved. */
public class MarketSalesTargetDTO {
}
