/*
 * Stores an account's username, owner id and locked flag, keyed by accountId.
 */
package app.db.model;

public class UserAccount {
    private Long ownerId;
    /**
     * locked is a boxed Boolean: true, false, or null if setLocked was never called, so callers
     * unboxing it must handle null.
     */
    private Boolean locked;
    private String username;
    private Long accountId;
    public void setOwnerId(Long ownerId1) {
        this.ownerId = ownerId1;

    }
    public Long getOwnerId() {
        return ownerId;

    }
    public Boolean getLocked() {
        return locked;

    }
    public void setLocked(Boolean locked1) {
        this.locked = locked1;

    }
    public String getUsername() {
        return username;

    }
    public void setUsername(String username1) {
        this.username = username1;

    }
    public Long getAccountId() {
        return accountId;

    }
    public void setAccountId(Long accountId1) {
        this.accountId = accountId1;

    }

}
