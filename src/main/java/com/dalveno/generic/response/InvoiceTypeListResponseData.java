/*
 * Holds every invoice type in one unpaged list, which getList returns as stored.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.InvoiceTypeListDto;

import java.util.List;

/**
 * The invoice type records of a list answer, all in one list.
 */
public class InvoiceTypeListResponseData {
    private List<InvoiceTypeListDto> list;

    public List<InvoiceTypeListDto> getList() {
        return list;
    }
}
