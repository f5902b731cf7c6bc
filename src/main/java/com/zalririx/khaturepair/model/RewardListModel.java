/*
 * Parses the rewards reply into a status, a message and a list of Datum rows, each a numeric id
 * with a price string.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET get_rewords: the rewards on the wheel.
 */
public class RewardListModel {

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

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("id")
        @Expose
        private int id;

        /**
         * The price is kept as the server's text, so showing it needs no conversion, but comparing
         * amounts needs a parse.
         */
        @SerializedName("price")
        @Expose
        private String price;

        public int getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }
    }
}
