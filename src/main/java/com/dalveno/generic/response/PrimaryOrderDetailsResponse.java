/*
 * Types the BaseResponse answer whose data is one PrimaryOrderDetailsResponseData.
 */
package com.dalveno.generic.response;

public class PrimaryOrderDetailsResponse extends BaseResponse<PrimaryOrderDetailsResponseData> {
}
