/*
 * Adds an account number to the id and name inherited from BaseEntityDTO.
 */
package com.dalveno.generic.dto;

/**
 * A bank account of the organisation.
 */
public class BankAccountDTO extends BaseEntityDTO {
    /**
     * Kept as text, so leading zeros and separators stay unchanged.
     */
    private String accountNumber;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
