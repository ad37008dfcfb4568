/*
 * Each answer class subclasses it with its data type as T. Fields have only getters, and
 * statusCode, the message lists and data may each be null when absent.
 */
package com.dalveno.generic.response;

import java.util.List;

/**
 * The envelope of every backend answer: a status, its message, error messages and the data.
 */
public class BaseResponse<T> {
    private Integer statusCode;
    private String statusMessage;
    private List<String> errorMessages;
    private T data;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public List<String> getErrorMessages() {
        return errorMessages;
    }

    public T getData() {
        return data;
    }
}
