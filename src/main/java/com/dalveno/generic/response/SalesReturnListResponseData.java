package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.SalesReturnListDto;

import java.util.List;

/**
 * A page of the sales return list; the records come as a list.
 */
public class SalesReturnListResponseData extends BasePageResponseData<SalesReturnListDto> {
    private List<SalesReturnListDto> list;

    public List<SalesReturnListDto> getList() {
        return list;
    }
}
