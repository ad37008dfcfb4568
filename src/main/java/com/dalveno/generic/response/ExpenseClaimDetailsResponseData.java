/*
 * Holds the single expense claim of a details answer, which getExpenseClaim returns as stored.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ExpenseClaimDTO;

public class ExpenseClaimDetailsResponseData {
    private ExpenseClaimDTO expenseClaim;

    public ExpenseClaimDTO getExpenseClaim() {
        return expenseClaim;
    }
}
