/*
 * Extends BaseEntityDTO with a shift's start and end time kept as plain strings, so this class
 * neither parses them nor checks their order.
 */
package com.dalveno.generic.dto;

/**
 * A daily shift with its times.
 */
public class DailyShiftDTO extends BaseEntityDTO {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
