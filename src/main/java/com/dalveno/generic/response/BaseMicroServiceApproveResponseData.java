/*
 * A primitive success flag, so an absent value reads false, unlike BaseApproveResponseData.
 */
package com.dalveno.generic.response;

public class BaseMicroServiceApproveResponseData {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
