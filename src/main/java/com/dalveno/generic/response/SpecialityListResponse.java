package com.dalveno.generic.response;

public class SpecialityListResponse extends BaseResponse<SpecialityListResponseData> {
}
