/*
 * Parses the promo code check into a status, a message and a list of Datum rows, each holding one
 * value.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of POST promocode_check: the promo code's value.
 */
public class PromoCodeModel {

    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        /**
         * A boxed Integer, so a row without a value key gives null, and unboxing it into an int
         * throws.
         */
        @SerializedName("value")
        @Expose
        private Integer value;

        public Integer getValue() {
            return value;
        }
    }
}
