/*
 * Adds one ExpenseClaimListStat to a page of expense claims; getStat returns it as stored, or null
 * if it was never filled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.ExpenseClaimListStat;

public class ExpenseClaimListResponseData extends BasePageResponseData<ExpenseClaimDTO> {
    private ExpenseClaimListStat stat;

    public ExpenseClaimListStat getStat() {
        return stat;
    }
}
