/*
 * Adds a timestamp beside the data; it is kept as a String and returned unparsed.
 */
package com.dalveno.generic.response;

/**
 * The answer to a my-exams list request, with the server's time.
 */
public class MyExamListResponse extends BaseResponse<MyExamListResponseData> {
    private String timestamp;

    public String getTimestamp() {
        return timestamp;
    }
}
