/*
 * Types the BaseResponse answer whose data holds one VisitDTO.
 */
package com.dalveno.generic.response;

public class VisitDetailsResponse extends BaseResponse<VisitDetailsResponseData> {
}
