/*
 * Types the BaseResponse answer whose data is a QuavoLorListResponseData page.
 */
package com.dalveno.generic.response;

public class QuavoLorListResponse extends BaseResponse<QuavoLorListResponseData> {
}
