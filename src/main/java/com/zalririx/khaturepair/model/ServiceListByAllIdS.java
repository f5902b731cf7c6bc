/*
 * Parses the service-list reply into a status, a message and Datum rows, each holding a service's
 * id, name, two descriptions, price and image. Datum implements Serializable and holds only an int
 * and Strings, so one service can be written out whole and passed on.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of POST display_subcategory: the services of a category, product type and CC type.
 */
public class ServiceListByAllIdS {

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

    public static class Datum implements Serializable {

        /**
         * Primitive, so a missing id reads as 0.
         */
        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("desc1")
        @Expose
        private String desc1;

        @SerializedName("desc2")
        @Expose
        private String desc2;

        /**
         * The price stays the server's string, so arithmetic on it needs a parse that fails on an
         * empty or non-numeric value.
         */
        @SerializedName("price")
        @Expose
        private String price;

        @SerializedName("image")
        @Expose
        private String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc1() {
            return desc1;
        }

        public String getDesc2() {
            return desc2;
        }

        public String getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }
    }
}
