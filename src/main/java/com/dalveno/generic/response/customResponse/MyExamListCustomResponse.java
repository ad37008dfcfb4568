package com.dalveno.generic.response.customResponse;

import com.dalveno.generic.response.MyExamListResponseData;

/** A page of the user's exams, whether they are the upcoming ones, and the server's time. */
public class MyExamListCustomResponse {
    private MyExamListResponseData responseData;
    private boolean upcoming;
    private String serverTimeStamp;

    public void setResponseData(MyExamListResponseData responseData) {
        this.responseData = responseData;
    }

    public void setUpcoming(boolean upcoming) {
        this.upcoming = upcoming;
    }

    public void setServerTimeStamp(String serverTimeStamp) {
        this.serverTimeStamp = serverTimeStamp;
    }
}
