/*
 * Adds an organization code and three Android app fields to the base entity; the class only stores
 * them.
 */
package com.dalveno.generic.dto;

/**
 * The user's organization and the Android app version it requires; kept in the session.
 */
public class OrganizationDTO extends BaseEntityDTO {
    private String code;
    /**
     * Both versions are plain strings and the class never compares them. Compared as text they
     * would misorder versions, since "10.0" sorts before "9.0".
     */
    private String androidAppVersion;
    private String minimumAndroidAppVersion;
    private String androidAppUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAndroidAppVersion() {
        return androidAppVersion;
    }

    public void setAndroidAppVersion(String androidAppVersion) {
        this.androidAppVersion = androidAppVersion;
    }

    public String getMinimumAndroidAppVersion() {
        return minimumAndroidAppVersion;
    }

    public void setMinimumAndroidAppVersion(String minimumAndroidAppVersion) {
        this.minimumAndroidAppVersion = minimumAndroidAppVersion;
    }

    public String getAndroidAppUrl() {
        return androidAppUrl;
    }

    public void setAndroidAppUrl(String androidAppUrl) {
        this.androidAppUrl = androidAppUrl;
    }
}
