/*
 * Pairs a user with a visit as one entry of that visit's accompanying list, with an id of its own.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A user who accompanied a doctor visit.
 */
public class DoctorVisitAccompanyWithDTO implements Serializable {
    private Long id;
    private UserDTO user;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }
}
