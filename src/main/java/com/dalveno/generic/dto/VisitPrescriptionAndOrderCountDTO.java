/*
 * A read-only report row of three counts and an order amount. Unlike most neighbouring DTOs it
 * does not implement Serializable, and it exposes only getters.
 */
package com.dalveno.generic.dto;

/**
 * One user's doctor visit, prescription and order counts, with the order amount, for a period.
 */
public class VisitPrescriptionAndOrderCountDTO {
    private Long id;
    private Long doctorVisitCount;
    private Long prescriptionCount;
    /**
     * Counts are Long wrappers and may be null, so summing rows needs a null check before
     * unboxing.
     */
    private Long orderCount;
    private Double orderAmount;

    public Long getId() {
        return id;
    }

    public Long getDoctorVisitCount() {
        return doctorVisitCount;
    }

    public Long getPrescriptionCount() {
        return prescriptionCount;
    }

    public Long getOrderCount() {
        return orderCount;
    }

    public Double getOrderAmount() {
        return orderAmount;
    }
}
