package com.dalveno.generic.response;

public class ValneTroListResponse extends BaseResponse<ValneTroListResponseData> {
}
