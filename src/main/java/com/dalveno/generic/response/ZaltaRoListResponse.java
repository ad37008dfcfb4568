/*
 * Types the BaseResponse answer whose data is a ZaltaRoListResponseData page.
 */
package com.dalveno.generic.response;

public class ZaltaRoListResponse extends BaseResponse<ZaltaRoListResponseData> {
}
