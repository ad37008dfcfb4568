/*
 * A boxed success flag with only a getter; it is null when absent.
 */
package com.dalveno.generic.response;

public class BaseSuccessResponseData {
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
