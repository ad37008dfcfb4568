/*
 * Holds one booking's guest, stay, pricing and payment details in fields written through setters
 * and read back through getters. No method computes one field from another: totalPrice, taxAmount,
 * discount and baseRate are stored separately and never reconciled here, so whoever sets them
 * keeps them consistent. The class is Serializable and all its fields are String, Long, Double or
 * Calendar, so an instance can go through Java serialization as a whole.
 */
package app.db.model;

import java.io.Serializable;
import java.util.Calendar;

public class Booking implements Serializable {
    /**
     * Money amounts are Doubles, which are binary floating point, so values such as 0.1 are not
     * held exactly and sums can drift by tiny fractions. Each amount is null until set.
     */
    private Double baseRate;
    private String guestName;
    private Double totalPrice;
    private Double discount;
    private String promoCode;
    private Long guestCount;
    /**
     * checkIn, checkOut and cancelledAt hold Calendar references as given, with no copy on set or
     * get, so outside changes to those objects show up here. The class accepts any pair of dates,
     * so keeping checkOut after checkIn is up to callers.
     */
    private Calendar checkIn;
    private Calendar checkOut;
    private String notes;
    /**
     * currency is free text stored beside the Double amounts, and the class does not tie the
     * amounts to it.
     */
    private String currency;
    private Long bookingId;
    private String paymentMethod;
    private Double taxAmount;
    private Long hotelId;
    private String roomType;
    private Calendar cancelledAt;
    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;

    }
    public void setDiscount(Double discount) {
        this.discount = discount;

    }
    public void setGuestCount(Long guestCount) {
        this.guestCount = guestCount;

    }
    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;

    }
    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;

    }
    public void setBookingId(Long bookingId) {
        this.bookingId = bookingId;

    }
    public Double getBaseRate() {
        return baseRate;

    }
    public void setBaseRate(Double baseRate) {
        this.baseRate = baseRate;

    }
    public String getPaymentMethod() {
        return paymentMethod;

    }
    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;

    }
    public Long getHotelId() {
        return hotelId;

    }
    public void setHotelId(Long hotelId1) {
        this.hotelId = hotelId1;

    }
    public String getRoomType() {
        return roomType;

    }
    public void setRoomType(String roomType) {
        this.roomType = roomType;

    }
    public void setCancelledAt(Calendar cancelledAt) {
        this.cancelledAt = cancelledAt;

    }
    public Calendar getCancelledAt() {
        return cancelledAt;

    }
    public String getNotes() {
        return notes;

    }
    public void setNotes(String notes) {
        this.notes = notes;

    }
    public void setCheckIn(Calendar checkIn1) {
        this.checkIn = checkIn1;

    }
    public Calendar getCheckIn() {
        return checkIn;

    }
    public Calendar getCheckOut() {
        return checkOut;

    }
    public void setCheckOut(Calendar checkOut) {
        this.checkOut = checkOut;

    }
    public String getCurrency() {
        return currency;

    }
    public String getGuestName() {
        return guestName;

    }
    public void setGuestName(String guestName) {
        this.guestName = guestName;

    }
    public Double getTaxAmount() {
        return taxAmount;

    }
    public Double getDiscount() {
        return discount;

    }
    public void setCurrency(String currency) {
        this.currency = currency;

    }
    public Long getGuestCount() {
        return guestCount;

    }
    public String getPromoCode() {
        return promoCode;

    }
    public Double getTotalPrice() {
        return totalPrice;

    }
    public Long getBookingId() {
        return bookingId;

    }

}
