/*
 * Gson fills success and message from the JSON, but only success has a getter here.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST ExtraServiceAccept.
 */
public class ChangeExtraServiceStatus {

    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("message")
    @Expose
    private String message;

    public String getSuccess() {
        return success;
    }
}
