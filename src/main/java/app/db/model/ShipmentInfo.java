/*
 * Records a shipment's carrier, warehouse id and delivery state.
 */
package app.db.model;

public class ShipmentInfo {
    private String carrier;
    /**
     * delivered and deliveredAt are separate fields with separate setters, so setting one leaves
     * the other unchanged. A shipment can read delivered true with a null deliveredAt if only
     * setDelivered was called.
     */
    private Boolean delivered;
    private Long warehouseId;
    private Long shipmentId;
    private Long deliveredAt;
    public void setCarrier(String carrier1) {
        this.carrier = carrier1;

    }
    public Long getDeliveredAt() {
        return deliveredAt;

    }
    public void setDeliveredAt(Long deliveredAt1) {
        this.deliveredAt = deliveredAt1;

    }
    public String getCarrier() {
        return carrier;

    }
    public void setWarehouseId(Long warehouseId1) {
        this.warehouseId = warehouseId1;

    }
    public Long getWarehouseId() {
        return warehouseId;

    }
    public Boolean getDelivered() {
        return delivered;

    }
    public void setDelivered(Boolean delivered1) {
        this.delivered = delivered1;

    }
    public Long getShipmentId() {
        return shipmentId;

    }
    public void setShipmentId(Long shipmentId1) {
        this.shipmentId = shipmentId1;

    }

}
