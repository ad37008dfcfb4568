package com.dalveno.generic.response;

/**
 * The answer to a chemist list request.
 */
public class ChemistListResponse extends BaseResponse<ChemistListResponseData> {
}
