/*
 * Pairs a device id with a token string and a lastSeen value. The setters overwrite without
 * checks, so the token held is whatever was last passed in, null included.
 */
package app.db.model;

public class DeviceRecord {
    private Long lastSeen;
    private String token;
    private Long deviceId;
    public Long getLastSeen() {
        return lastSeen;

    }
    public String getToken() {
        return token;

    }
    public void setLastSeen(Long lastSeen1) {
        this.lastSeen = lastSeen1;

    }
    public Long getDeviceId() {
        return deviceId;

    }
    public void setToken(String token1) {
        this.token = token1;

    }
    public void setDeviceId(Long deviceId1) {
        this.deviceId = deviceId1;

    }

}
