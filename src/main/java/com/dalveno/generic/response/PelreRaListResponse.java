/*
 * Response whose data is one page of PelreRaDTO records.
 */
package com.dalveno.generic.response;

public class PelreRaListResponse extends BaseResponse<PelreRaListResponseData> {
}
