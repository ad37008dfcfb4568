/*
 * Holds two read-only counts for the dashboard, each null when it was not received.
 */
package com.dalveno.generic.dto;

/**
 * The dashboard's prescription figures: prescriptions reported and the doctors who wrote them.
 */
public class MobileDashboardRxAndPrescriberCountDTO {
    private Integer rxCount;
    private Integer prescriberCount;

    public Integer getRxCount() {
        return rxCount;
    }

    public Integer getPrescriberCount() {
        return prescriberCount;
    }
}
