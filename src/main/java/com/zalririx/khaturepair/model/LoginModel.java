/*
 * Parses the sign-in reply into a status, a message and a Data object holding the user's numeric
 * id and referrer code.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST sign_in: the signed-in user.
 */
public class LoginModel {

    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the reply carries no data key.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public String getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * A primitive int, so an id missing from the reply reads as 0 rather than null.
         */
        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("refferer_code")
        @Expose
        private String reffererCode;

        public int getId() {
            return id;
        }

        public String getReffererCode() {
            return reffererCode;
        }
    }
}
