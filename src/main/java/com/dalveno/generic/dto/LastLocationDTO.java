/*
 * Extends the tracked-location bean with a user's id and name, both of which can only be read
 * here.
 */
package com.dalveno.generic.dto;

/**
 * The last recorded position of a user (Id and Name are the user's), with its time.
 */
public class LastLocationDTO extends TrackingLocationDTO {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
