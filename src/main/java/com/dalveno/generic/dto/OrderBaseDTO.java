/*
 * Holds the fields both order kinds share, with getters only, so values are read as received.
 * Times stay strings and amounts stay nullable Doubles; no total is computed from the discount or
 * the adjustment here.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * What primary (distributor) and secondary (customer) orders and their invoices share: the distributor, who made and
 * approved it and when, its state and its amounts.
 */
public class OrderBaseDTO implements Serializable {
    private Long id;
    private DistributorDTO distributor;
    private UserDTO createdBy;
    /**
     * Both timestamps are strings in the sender's format and are never parsed here.
     */
    private String createdAt;
    private UserDTO approvedBy;
    private String lastTimestamp;
    private Boolean isApproved;
    private Boolean isComplete;
    private String remarks;
    /**
     * The discount and the adjustment are stored apart from totalAmount; a total of 1000 with a
     * discount of 50 shows the received total, not 950.
     */
    private Double additionalDiscount;
    private Double adjustment;
    private Double totalAmount;
    /**
     * A nullable Integer; null is distinct from zero invoices.
     */
    private Integer invoiceCount;

    public Long getId() {
        return id;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public UserDTO getCreatedBy() {
        return createdBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public UserDTO getApprovedBy() {
        return approvedBy;
    }

    public String getLastTimestamp() {
        return lastTimestamp;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public Boolean getIsComplete() {
        return isComplete;
    }

    public String getRemarks() {
        return remarks;
    }

    public Double getAdditionalDiscount() {
        return additionalDiscount;
    }

    public Double getAdjustment() {
        return adjustment;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Integer getInvoiceCount() {
        return invoiceCount;
    }
}
