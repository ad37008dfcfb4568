/*
 * Types the BaseResponse answer whose data is a VisitTypeListResponseData page.
 */
package com.dalveno.generic.response;

public class VisitTypeListResponse extends BaseResponse<VisitTypeListResponseData> {
}
