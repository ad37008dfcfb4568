/*
 * A boxed success flag, so a missing value is null rather than false.
 */
package com.dalveno.generic.response;

public class BaseApproveResponseData {
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
