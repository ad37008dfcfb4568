/*
 * Wraps a single UserDTO; QuavoLorDTO holds a list of these, one for each accompanying user.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A user who accompanied an Rx survey.
 */
public class QuavoLorAccompanyWithDTO implements Serializable {
    private UserDTO accompanyWith;

    public UserDTO getAccompanyWith() {
        return accompanyWith;
    }

    public void setAccompanyWith(UserDTO accompanyWith) {
        this.accompanyWith = accompanyWith;
    }
}
