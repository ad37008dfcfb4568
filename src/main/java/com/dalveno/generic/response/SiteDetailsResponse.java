package com.dalveno.generic.response;

/**
 * The answer to a site details request.
 */
public class SiteDetailsResponse extends BaseResponse<SiteDetailsResponseData> {
}
