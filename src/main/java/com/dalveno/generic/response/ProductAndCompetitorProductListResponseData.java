package com.dalveno.generic.response;

/**
 * Products and competitor products of one answer (nothing in the app reads them yet).
 */
public class ProductAndCompetitorProductListResponseData {
}
