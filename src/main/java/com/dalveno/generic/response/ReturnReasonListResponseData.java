package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.ReturnReasonListDto;

import java.util.List;

/**
 * The return reason records of a list answer, all in one list.
 */
public class ReturnReasonListResponseData extends BasePageResponseData<ReturnReasonListDto> {
    private List<ReturnReasonListDto> list;

    public List<ReturnReasonListDto> getList() {
        return list;
    }
}
