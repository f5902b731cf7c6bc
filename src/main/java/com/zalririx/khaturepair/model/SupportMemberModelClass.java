/*
 * Parses the helpline reply, whose data is one string rather than an object, into a status, a
 * message and that number.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET get_helpline: the helpline phone number (without +91).
 */
public class SupportMemberModelClass {

    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private String data;

    public String getSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
