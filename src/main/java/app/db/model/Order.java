/*
 * Carries an order's id, customer id, status text and two time values, createdAt and shippedAt.
 * Each is a Long or String set independently. status is free text and is not derived from
 * shippedAt, so the two agree only if callers set them together.
 */
package app.db.model;

public class Order {
    private String status;
    private Long orderId;
    private Long createdAt;
    private Long shippedAt;
    private Long customerId;
    public String getStatus() {
        return status;

    }
    public void setStatus(String status1) {
        this.status = status1;

    }
    public Long getOrderId() {
        return orderId;

    }
    public Long getCustomerId() {
        return customerId;

    }
    public Long getCreatedAt() {
        return createdAt;

    }
    public void setOrderId(Long orderId1) {
        this.orderId = orderId1;

    }
    public void setCustomerId(Long customerId1) {
        this.customerId = customerId1;

    }
    public void setCreatedAt(Long createdAt1) {
        this.createdAt = createdAt1;

    }
    public Long getShippedAt() {
        return shippedAt;

    }
    public void setShippedAt(Long shippedAt1) {
        this.shippedAt = shippedAt1;

    }

}
