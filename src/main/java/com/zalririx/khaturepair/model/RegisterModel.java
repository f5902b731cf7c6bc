/*
 * Parses the registration reply into a status, a message and a Data user record. Data is also the
 * parent of the user records in the mobile-register and profile-update replies, so a field added
 * here appears in all three parses.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST user_register: the new user.
 */
public class RegisterModel {

    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private Data data;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Non-final, with private fields and public getters, so subclasses inherit both the Gson
     * mapping and the accessors; Gson reads superclass fields when it parses a subclass.
     */
    public static class Data {

        /**
         * Primitive, so a missing id parses as 0.
         */
        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("fullname")
        @Expose
        private String fullname;

        @SerializedName("email")
        @Expose
        private String email;

        @SerializedName("mobile")
        @Expose
        private String mobile;

        @SerializedName("pwd")
        @Expose
        private String pwd;

        @SerializedName("refferer_code")
        @Expose
        private String reffererCode;

        @SerializedName("refferal_by")
        @Expose
        private String refferalBy;

        public int getId() {
            return id;
        }

        public String getFullname() {
            return fullname;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPwd() {
            return pwd;
        }

        public String getReffererCode() {
            return reffererCode;
        }

        public String getRefferalBy() {
            return refferalBy;
        }
    }
}
