/*
 * Ties a session token to a user through userId, with remembered and revoked flags.
 */
package app.db.model;

public class Session {
    private Long userId;
    private String token;
    private Boolean remembered;
    /**
     * revoked is a boxed Boolean, so a session where it was never set gives null, not false. Code
     * that unboxes it, as in if (s.getRevoked()), throws NullPointerException in that case.
     */
    private Boolean revoked;
    private Long sessionId;
    public void setUserId(Long userId1) {
        this.userId = userId1;

    }
    public Long getUserId() {
        return userId;

    }
    public void setToken(String token1) {
        this.token = token1;

    }
    public String getToken() {
        return token;

    }
    public Boolean getRevoked() {
        return revoked;

    }
    public void setRemembered(Boolean remembered1) {
        this.remembered = remembered1;

    }
    public Boolean getRemembered() {
        return remembered;

    }
    public void setSessionId(Long sessionId1) {
        this.sessionId = sessionId1;

    }
    public void setRevoked(Boolean revoked) {
        this.revoked = revoked;

    }
    public Long getSessionId() {
        return sessionId;

    }

}
