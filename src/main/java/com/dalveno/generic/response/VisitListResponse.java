/*
 * Types the BaseResponse answer whose data is a VisitListResponseData page.
 */
package com.dalveno.generic.response;

public class VisitListResponse extends BaseResponse<VisitListResponseData> {
}
