/*
 * Bundles an expense claim for transfer. The expense type lists the fields, and the info entries
 * give their values, but nothing here checks that they match. The id, date, type, amount, info and
 * note can be set and read; the image, user, approval flag and approvals have getters only, so
 * code here cannot change them once the object is built.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * An expense claim: the day (epoch milliseconds), the expense type and amount, the values of the
 * type's fields, a note and a photo, with its user and the approvals it received.
 */
public class ExpenseClaimDTO implements Serializable {
    private Long id;
    /**
     * A Long, unlike the text dates of the mileage claim, so it needs converting before it can be
     * shown as a day.
     */
    private Long claimDate;
    private ExpenseTypeDTO expenseType;
    private Double expense;
    /**
     * One entry for each field value; null until set, and stored as given, without a copy.
     */
    private List<ExpenseInfoDTO> infoList;
    private String note;
    private String image;
    private UserDTO user;
    /**
     * Null when no approval state was received, so it is distinct from false.
     */
    private Boolean isApproved;
    private List<ApprovalDTO> approvalList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getClaimDate() {
        return claimDate;
    }

    public void setClaimDate(Long claimDate) {
        this.claimDate = claimDate;
    }

    public ExpenseTypeDTO getExpenseType() {
        return expenseType;
    }

    public void setExpenseType(ExpenseTypeDTO expenseType) {
        this.expenseType = expenseType;
    }

    public Double getExpense() {
        return expense;
    }

    public void setExpense(Double expense) {
        this.expense = expense;
    }

    public List<ExpenseInfoDTO> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<ExpenseInfoDTO> infoList) {
        this.infoList = infoList;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getImage() {
        return image;
    }

    public UserDTO getUser() {
        return user;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public List<ApprovalDTO> getApprovalList() {
        return approvalList;
    }
}
