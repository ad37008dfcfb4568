/*
 * Records a payment with its chemist, collecting user, method, optional bank account and approval
 * trail. Only some fields have setters: user, collectionTime, isApproved and approvalList can be
 * read but not set from outside.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A payment of a chemist as the pharmaws payment endpoints carry it.
 */
public class PaymentDTO implements Serializable {
    private Long id;
    private BaseEntityDTO chemist;
    private UserDTO user;
    private String collectionTime;
    private Double amount;
    /**
     * Typed as BaseEntityDTO, so PaymentMethodDTO's bankAccountRequired flag is reachable through
     * this field only if the stored object is that subtype and is cast to it.
     */
    private BaseEntityDTO paymentMethod;
    private BankAccountDTO bankAccount;
    private Boolean isApproved;
    /**
     * approvalList and isApproved are stored separately; the class does not derive one from the
     * other.
     */
    private List<ApprovalDTO> approvalList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BaseEntityDTO getChemist() {
        return chemist;
    }

    public void setChemist(BaseEntityDTO chemist) {
        this.chemist = chemist;
    }

    public UserDTO getUser() {
        return user;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public BaseEntityDTO getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(BaseEntityDTO paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public BankAccountDTO getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(BankAccountDTO bankAccount) {
        this.bankAccount = bankAccount;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public List<ApprovalDTO> getApprovalList() {
        return approvalList;
    }
}
