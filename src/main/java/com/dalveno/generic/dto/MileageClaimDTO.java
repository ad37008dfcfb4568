/*
 * Bundles a mileage claim for transfer. The id, user, approval flag and approvals can only be
 * read, while the guid, date, transport, distance, meter fields, market and note can be set.
 * Nothing here computes or checks the distance against the meter reading.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A mileage claim: the day, the transport, the distance and the meter reading with the id of its
 * uploaded photo, the market and a note, with the approvals it received.
 */
public class MileageClaimDTO implements Serializable {
    private Long id;
    private String guid;
    /**
     * Kept as a string in the sender's format, unlike the expense claim's Long date, so the two
     * claim kinds need different date handling.
     */
    private String claimDate;
    private TransportDTO transport;
    /**
     * The distance and the meter reading are independent values; neither is derived from the other
     * here.
     */
    private Double mileage;
    private Double meterReading;
    /**
     * Holds the photo's id as a string, not the image data.
     */
    private String meterImage;
    private MarketDTO market;
    private String note;
    private UserDTO user;
    /**
     * Null when no approval state was received, so it is distinct from false.
     */
    private Boolean isApproved;
    private List<ApprovalDTO> approvalList;

    public Long getId() {
        return id;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getClaimDate() {
        return claimDate;
    }

    public void setClaimDate(String claimDate) {
        this.claimDate = claimDate;
    }

    public TransportDTO getTransport() {
        return transport;
    }

    public void setTransport(TransportDTO transport) {
        this.transport = transport;
    }

    public Double getMileage() {
        return mileage;
    }

    public void setMileage(Double mileage) {
        this.mileage = mileage;
    }

    public Double getMeterReading() {
        return meterReading;
    }

    public void setMeterReading(Double meterReading) {
        this.meterReading = meterReading;
    }

    public String getMeterImage() {
        return meterImage;
    }

    public void setMeterImage(String meterImage) {
        this.meterImage = meterImage;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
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
