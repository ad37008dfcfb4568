/*
 * Stores a badge's id, name and earned value with plain accessors. The fields are object types, so
 * each reads null until set, and the setters accept any value, null included.
 */
package app.db.model;

public class Badge {
    private Long earnedAt;
    private String badgeName;
    private Long badgeId;
    public void setEarnedAt(Long earnedAt1) {
        this.earnedAt = earnedAt1;

    }
    public Long getEarnedAt() {
        return earnedAt;

    }
    public void setBadgeName(String badgeName1) {
        this.badgeName = badgeName1;

    }
    public void setBadgeId(Long badgeId1) {
        this.badgeId = badgeId1;

    }
    public String getBadgeName() {
        return badgeName;

    }
    public Long getBadgeId() {
        return badgeId;

    }

}
