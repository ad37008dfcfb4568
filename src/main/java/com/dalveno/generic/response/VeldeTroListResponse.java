/*
 * Types the BaseResponse answer whose data is a VeldeTroListResponseData page.
 */
package com.dalveno.generic.response;

public class VeldeTroListResponse extends BaseResponse<VeldeTroListResponseData> {
}
