/*
 * Both fields have only getters. Value is a primitive, so it reads false when absent.
 */
package com.dalveno.generic.response;

/**
 * The id of the record the server created or changed; for an exam answer, whether it was taken.
 */
public class BaseAddResponseData {
    private Long id;
    private boolean value;

    public Long getId() {
        return id;
    }

    public boolean isValue() {
        return value;
    }
}
