/*
 * Holds a user notification's title, body and timing, along with its read state. read and readAt
 * are separate fields with separate setters, so the class does not keep them in step: setting one
 * leaves the other as it was, and callers that track reading must set both.
 */
package app.db.model;

public class Notification {
    private String title;
    private String body;
    private Long readAt;
    private Long createdAt;
    private Long userId;
    private Long notificationId;
    /**
     * read is a boxed Boolean, so a notification whose read state was never set returns null from
     * getRead rather than false.
     */
    private Boolean read;
    public Boolean getRead() {
        return read;

    }
    public Long getUserId() {
        return userId;

    }
    public void setReadAt(Long readAt1) {
        this.readAt = readAt1;

    }
    public String getTitle() {
        return title;

    }
    public Long getReadAt() {
        return readAt;

    }
    public Long getCreatedAt() {
        return createdAt;

    }
    public void setNotificationId(Long notificationId1) {
        this.notificationId = notificationId1;

    }
    public String getBody() {
        return body;

    }
    public void setRead(Boolean read1) {
        this.read = read1;

    }
    public void setCreatedAt(Long createdAt1) {
        this.createdAt = createdAt1;

    }
    public void setUserId(Long userId1) {
        this.userId = userId1;

    }
    public Long getNotificationId() {
        return notificationId;

    }
    public void setBody(String body1) {
        this.body = body1;

    }
    public void setTitle(String title1) {
        this.title = title1;

    }

}
