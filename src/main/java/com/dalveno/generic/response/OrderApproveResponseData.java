/*
 * As a boxed Boolean, success can be null, and unboxing a null value throws NullPointerException.
 */
package com.dalveno.generic.response;

/**
 * Whether the order was approved or rejected as asked.
 */
public class OrderApproveResponseData {
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
