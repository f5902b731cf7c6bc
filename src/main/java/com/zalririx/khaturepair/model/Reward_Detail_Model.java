/*
 * Parses the won-reward reply into a status, a message and one Data record holding the price, the
 * code and the validity.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of POST check_reword: the reward the user won, its code and valid date (yyyy-MM-dd HH:mm:ss).
 */
public class Reward_Detail_Model {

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
     * Serializable so the record can be written out whole; its three String fields are all
     * Serializable, so no extra handling is needed.
     */
    public static class Data implements Serializable {

        @SerializedName("price")
        @Expose
        private String price;

        @SerializedName("code")
        @Expose
        private String code;

        /**
         * A text timestamp; turning it into a date needs a parser that matches its pattern, and a
         * mismatch raises a parse error.
         */
        @SerializedName("valid_date")
        @Expose
        private String validDate;

        public String getPrice() {
            return price;
        }

        public String getCode() {
            return code;
        }

        public String getValidDate() {
            return validDate;
        }
    }
}
