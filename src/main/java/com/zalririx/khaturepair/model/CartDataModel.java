/*
 * Gson maps the data array of cart rows. Only each row's price is kept; other keys in a row are
 * skipped during parsing.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of POST getcart_list: the user's cart on the server.
 */
public class CartDataModel {

    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        /**
         * A boxed Double, so a missing or null price stays null. Unboxing it without a check
         * throws.
         */
        @SerializedName("price")
        @Expose
        private Double price;

        public Double getPrice() {
            return price;
        }
    }
}
