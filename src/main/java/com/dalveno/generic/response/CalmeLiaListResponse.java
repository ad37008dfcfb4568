/*
 * An envelope whose data is one page of order list rows.
 */
package com.dalveno.generic.response;

public class CalmeLiaListResponse extends BaseResponse<CalmeLiaListResponseData> {
}
