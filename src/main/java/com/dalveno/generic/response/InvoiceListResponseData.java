/*
 * Keeps DMS invoices in a list field declared in this class, and getList returns that field as
 * stored.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.InvoiceListDto;

import java.util.List;

/**
 * One page of DMS invoices.
 */
public class InvoiceListResponseData extends BasePageResponseData<InvoiceListDto> {
    private List<InvoiceListDto> list;

    public List<InvoiceListDto> getList() {
        return list;
    }
}
