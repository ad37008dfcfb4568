package com.dalveno.generic.response;

/**
 * The answer to a tour type list request.
 */
public class TourTypeListResponse extends BaseResponse<TourTypeListResponseData> {
}
