/*
 * Base type holding an id and a name, extended by entity types that need only these or add a few
 * fields of their own.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * An entity of the server referred to by id and name.
 */
public class BaseEntityDTO implements Serializable {
    /**
     * Boxed Long, so it is null until set.
     */
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
