/*
 * Types the BaseResponse answer whose data holds one QuavoLorDTO.
 */
package com.dalveno.generic.response;

public class QuavoLorDetailsResponse extends BaseResponse<QuavoLorDetailsResponseData> {
}
