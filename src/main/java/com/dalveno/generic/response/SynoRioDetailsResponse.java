/*
 * Types the BaseResponse answer whose data holds one SynoRioDTO.
 */
package com.dalveno.generic.response;

public class SynoRioDetailsResponse extends BaseResponse<SynoRioDetailsResponseData> {
}
