/*
 * Here the invoice is itself the payload, so getInvoice does nothing but forward to the inherited
 * getData under a clearer name.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.InvoiceDto;

/**
 * The answer to a DMS invoice details request: the invoice is the data.
 */
public class InvoiceDetailsResponse extends BaseResponse<InvoiceDto> {
    public InvoiceDto getInvoice() {
        return getData();
    }
}
