/*
 * Unlike BaseAddResponseData, it holds no boolean value beside the id.
 */
package com.dalveno.generic.response;

/**
 * The id of the record the server created or changed.
 */
public class BaseMicroServiceAddResponseData {
    private Long id;

    public Long getId() {
        return id;
    }
}
