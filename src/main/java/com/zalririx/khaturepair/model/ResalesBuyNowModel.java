/*
 * Parses the reply to posting a resale vehicle into a status and a message; callers reach only the
 * status, through getSuccess().
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST post_resale_vehicle.
 */
public class ResalesBuyNowModel {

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
