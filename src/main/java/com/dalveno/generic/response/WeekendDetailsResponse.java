/*
 * Types the BaseResponse answer whose data holds one weekend request.
 */
package com.dalveno.generic.response;

public class WeekendDetailsResponse extends BaseResponse<WeekendDetailsResponseData> {
}
