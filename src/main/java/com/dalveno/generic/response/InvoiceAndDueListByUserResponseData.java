/*
 * Holds the per-user rows of the report in one list field named content, which getContent returns
 * as stored.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.InvoiceAndDueByUserDto;

import java.util.List;

/**
 * The users of an invoice and due report.
 */
public class InvoiceAndDueListByUserResponseData {
    private List<InvoiceAndDueByUserDto> content;

    public List<InvoiceAndDueByUserDto> getContent() {
        return content;
    }
}
