/*
 * Holds one CreditLimitDTO for UserCreditLimitAndBookedAmountInfoResponse; getCreditLimit returns
 * null when it was not filled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CreditLimitDTO;

public class UserCreditLimitAndBookedAmountInfoResponseData {
    private CreditLimitDTO creditLimit;

    public CreditLimitDTO getCreditLimit() {
        return creditLimit;
    }
}
