/*
 * Records one reading from a sensor together with its unit. The class is Serializable and all its
 * fields are String, Long or Integer, so instances serialize whole.
 */
package app.db.model;

import java.io.Serializable;

public class Measurement implements Serializable {
    private Long sensorId;
    private String unit;
    private Long measurementId;
    /**
     * reading is an Integer, so only whole numbers up to 2147483647 fit. Any fraction must be
     * dropped or scaled before calling setReading.
     */
    private Integer reading;
    public void setSensorId(Long sensorId) {
        this.sensorId = sensorId;

    }
    public String getUnit() {
        return unit;

    }
    public Integer getReading() {
        return reading;

    }
    public Long getMeasurementId() {
        return measurementId;

    }
    public void setMeasurementId(Long measurementId) {
        this.measurementId = measurementId;

    }
    public Long getSensorId() {
        return sensorId;

    }
    public void setReading(Integer reading1) {
        this.reading = reading1;

    }
    public void setUnit(String unit1) {
        this.unit = unit1;

    }

}
