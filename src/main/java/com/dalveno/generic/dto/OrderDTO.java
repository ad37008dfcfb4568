/*
 * Holds one order as plain state, with a getter and setter for each field and no logic between
 * them. Its lines, applied offers and candidate campaigns sit in separate lists of OrderDetailDTO,
 * OrderOfferDTO and CampaignDTO, so nothing here keeps those lists consistent with each other or
 * with totalAmount. All fields start null and every value is boxed, so readers must check for null
 * before unboxing. Being Serializable, it can travel whole in a Java serialization stream only if
 * every nested type is Serializable too.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A secondary order of a chemist: its lines, offers and campaigns, payment and delivery terms, and its approval.
 */
public class OrderDTO implements Serializable {
    private Long id;
    private BaseEntityDTO chemist;
    private BaseEntityDTO market;
    private BaseEntityDTO createdBy;
    /**
     * Dates are kept as text and never parsed here, so their format is whatever the caller
     * supplies.
     */
    private String createdAt;
    private String deliveryDate;
    private String collectionDate;
    private String paymentType;
    /**
     * Boxed so that a missing position stays null rather than reading as 0.0.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Stored apart from totalAmount; no code here adds the adjustment to the line amounts or
     * checks the total.
     */
    private Double adjustment;
    private Double totalAmount;
    private String note;
    /**
     * isApproved records the approval state and canApprove is a separate flag; setting one never
     * changes the other.
     */
    private Boolean isApproved;
    private Boolean canApprove;
    private Boolean hasCampaign;
    private List<OrderDetailDTO> detailList;
    private List<OrderOfferDTO> orderOfferList;
    /**
     * A nested list: each inner list is one group of campaigns, and the class gives the groups no
     * tie to positions in detailList.
     */
    private List<List<CampaignDTO>> applicableCampaignList;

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

    public BaseEntityDTO getMarket() {
        return market;
    }

    public void setMarket(BaseEntityDTO market) {
        this.market = market;
    }

    public BaseEntityDTO getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(BaseEntityDTO createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getCollectionDate() {
        return collectionDate;
    }

    public void setCollectionDate(String collectionDate) {
        this.collectionDate = collectionDate;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getAdjustment() {
        return adjustment;
    }

    public void setAdjustment(Double adjustment) {
        this.adjustment = adjustment;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public void setCanApprove(Boolean canApprove) {
        this.canApprove = canApprove;
    }

    public Boolean getHasCampaign() {
        return hasCampaign;
    }

    public void setHasCampaign(Boolean hasCampaign) {
        this.hasCampaign = hasCampaign;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller adding or removing lines changes
     * this order.
     */
    public List<OrderDetailDTO> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<OrderDetailDTO> detailList) {
        this.detailList = detailList;
    }

    public List<OrderOfferDTO> getOrderOfferList() {
        return orderOfferList;
    }

    public void setOrderOfferList(List<OrderOfferDTO> orderOfferList) {
        this.orderOfferList = orderOfferList;
    }

    public List<List<CampaignDTO>> getApplicableCampaignList() {
        return applicableCampaignList;
    }

    public void setApplicableCampaignList(List<List<CampaignDTO>> applicableCampaignList) {
        this.applicableCampaignList = applicableCampaignList;
    }
}
