/*
 * Holds an order draft that can be stored and serialized whole: the party and chemist it is for,
 * the chemist's name and code, the order and delivery dates, the total, an order number and a
 * payload string. Because the class is Serializable, every field travels with it, so a field type
 * added later must itself be serializable or be marked transient. The setters keep the given
 * Calendar objects by reference, so changing one of them after setting it also changes the draft.
 */
package app.db.model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A DMS order saved on the device to be submitted later (dms_order_drafts).
 */
public class Order2 implements Serializable {
    private Long localId;
    private Long partyId;
    private Calendar orderDate;
    private Long chemistId;
    private String chemistName;
    private String chemistCode;
    /**
     * Boxed Double: null means no total has been set, and unboxing it without a null check throws
     * a NullPointerException.
     */
    private Double totalAmount;
    private Calendar deliveryDate;
    /**
     * Stored verbatim; this class never reads or builds its contents.
     */
    private String payload;
    private String orderNumber;

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public Long getPartyId() {
        return partyId;
    }

    public void setPartyId(Long partyId) {
        this.partyId = partyId;
    }

    public Calendar getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(Calendar orderDate) {
        this.orderDate = orderDate;
    }

    public Long getChemistId() {
        return chemistId;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public String getChemistName() {
        return chemistName;
    }

    public void setChemistName(String chemistName) {
        this.chemistName = chemistName;
    }

    public String getChemistCode() {
        return chemistCode;
    }

    public void setChemistCode(String chemistCode) {
        this.chemistCode = chemistCode;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Calendar getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Calendar deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
