/*
 * Parses the fuel price reply into a status, a message and one Data object holding the petrol and
 * diesel prices.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST get_petrol_diesel_price: today's prices in a district.
 */
public class PetrolDirselModel {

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
         * Prices stay the strings the server sent, so any arithmetic needs a parse by the caller,
         * and that parse fails on a missing or non-numeric value.
         */
        @SerializedName("petrol_price")
        @Expose
        private String petrolPrice;

        @SerializedName("diesel_price")
        @Expose
        private String dieselPrice;

        public String getPetrolPrice() {
            return petrolPrice;
        }

        public String getDieselPrice() {
            return dieselPrice;
        }
    }
}
