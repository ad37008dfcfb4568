package com.dalveno.generic.response;

public class SiteDetailsResponse extends BaseResponse<SiteDetailsResponseData> {
}
