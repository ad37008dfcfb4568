/*
 * Holds one request: the user, the requested date and note, and createdAt and isApproved. Those
 * last two, like user, have getters only, so code can write date and note but only read them.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A weekend request as the backend sends and takes it: the day a user asks to have off, with a
 * note, and its approval.
 */
public class WeekendRequestDTO implements Serializable {
    private Long id;
    private UserDTO user;
    /**
     * The date is plain text with no parsing or validation here.
     */
    private String date;
    private String note;
    private String createdAt;
    private Boolean isApproved;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public UserDTO getUser() {
        return user;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }
}
