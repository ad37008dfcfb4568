/*
 * Describes a reminder message aimed at targetId, with enabled, sent and recurring flags.
 */
package app.db.model;

public class Reminder {
    private Long targetId;
    private String message;
    /**
     * The three flags are boxed Booleans set one at a time, and setting one never changes another.
     * Each reads null until set, so getEnabled can return null as well as true or false.
     */
    private Boolean sent;
    private Boolean enabled;
    private Boolean recurring;
    private Long reminderId;
    public Boolean getEnabled() {
        return enabled;

    }
    public void setSent(Boolean sent1) {
        this.sent = sent1;

    }
    public Boolean getRecurring() {
        return recurring;

    }
    public Boolean getSent() {
        return sent;

    }
    public void setTargetId(Long targetId1) {
        this.targetId = targetId1;

    }
    public Long getTargetId() {
        return targetId;

    }
    public void setRecurring(Boolean recurring1) {
        this.recurring = recurring1;

    }
    public String getMessage() {
        return message;

    }
    public void setEnabled(Boolean enabled1) {
        this.enabled = enabled1;

    }
    public void setReminderId(Long reminderId1) {
        this.reminderId = reminderId1;

    }
    public Long getReminderId() {
        return reminderId;

    }
    public void setMessage(String message1) {
        this.message = message1;

    }

}
