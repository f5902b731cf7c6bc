/*
 * Gson fills this reply from JSON: success and message as strings, and a nested data object whose
 * amount is a double that stays 0.0 when the key is missing.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET getwallet_amount: the wallet bonus a new user gets.
 */
public class WalletAmount {

    @SerializedName("success")
    @Expose
    private String success;

    /**
     * message has no getter, so callers can read only success and data.
     */
    @SerializedName("message")
    @Expose
    private String message;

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

        @SerializedName("amount")
        @Expose
        private double amount;

        public double getAmount() {
            return amount;
        }
    }
}
