/*
 * Parses the wallet reply into a status, a message and one Data object holding the balance.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST user_wallet: the user's wallet balance.
 */
public class UserWalletAmount {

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

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * A double, so a missing key reads as 0.0, which looks the same to callers as an empty
         * wallet.
         */
        @SerializedName("wallet_amount")
        @Expose
        private double walletAmount;

        public double getWalletAmount() {
            return walletAmount;
        }
    }
}
