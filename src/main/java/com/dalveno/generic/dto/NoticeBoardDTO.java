/*
 * Keeps only a notice's id, with a getter and a setter.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A notice of the notice board. */
public class NoticeBoardDTO implements Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
