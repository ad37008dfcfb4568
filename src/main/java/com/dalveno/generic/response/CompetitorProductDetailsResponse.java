package com.dalveno.generic.response;

/**
 * The answer to a competitor product details request.
 */
public class CompetitorProductDetailsResponse extends BaseResponse<CompetitorProductDetailsResponseData> {
}
