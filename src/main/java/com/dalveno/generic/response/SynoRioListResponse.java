/*
 * Types the BaseResponse answer whose data is a SynoRioListResponseData page.
 */
package com.dalveno.generic.response;

public class SynoRioListResponse extends BaseResponse<SynoRioListResponseData> {
}
