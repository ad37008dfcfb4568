/*
 * Offers setters only: callers fill in the user and the token, and the class's methods give no way
 * to read them back.
 */
package com.dalveno.generic.dto;

/**
 * A device's push-message (Firebase) token and the user it belongs to.
 */
public class UserFirebaseInfoDTO {
    private UserDTO user;
    private String token;

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
