/*
 * Parses the reply to a join-as-partner request into its status string and its message, each read
 * through a getter and null when its key is absent.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST join_as_partner.
 */
public class JoinAsPartner {

    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("message")
    @Expose
    private String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
