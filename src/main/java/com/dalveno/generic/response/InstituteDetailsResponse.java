/*
 * Response to an institute details request, with one institute as its data.
 */
package com.dalveno.generic.response;

public class InstituteDetailsResponse extends BaseResponse<InstituteDetailsResponseData> {
}
