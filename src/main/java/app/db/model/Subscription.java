/*
 * Holds a subscription to a plan over a span from startDate to endDate, plus a status string.
 */
package app.db.model;

public class Subscription {
    private Long planId;
    private Long subscriptionId;
    /**
     * endDate and startDate are Longs set independently, with no check that end follows start.
     * status is not derived from them, so a subscription past its endDate keeps whatever status
     * was last set.
     */
    private Long endDate;
    private String status;
    private Long startDate;
    public void setPlanId(Long planId1) {
        this.planId = planId1;

    }
    public Long getPlanId() {
        return planId;

    }
    public void setEndDate(Long endDate1) {
        this.endDate = endDate1;

    }
    public Long getEndDate() {
        return endDate;

    }
    public String getStatus() {
        return status;

    }
    public void setStatus(String status1) {
        this.status = status1;

    }
    public Long getStartDate() {
        return startDate;

    }
    public Long getSubscriptionId() {
        return subscriptionId;

    }

    public void setSubscriptionId(Long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
    public void setStartDate(Long startDate1) {
        this.startDate = startDate1;

    }

}
