/*
 * Gson maps the reply's success flag, message and data array into this class. Each Datum holds one
 * review: the reviewer's username, the company name, the service name and the rating. Only success
 * and data have top-level getters.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET reviewlist: the customers' reviews.
 */
public class AllCustomerReviewListModel {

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

        @SerializedName("username")
        @Expose
        private String username;

        @SerializedName("companyname")
        @Expose
        private String companyname;

        @SerializedName("service_name")
        @Expose
        private String serviceName;

        /**
         * A float, so a rating such as 4.5 keeps its fraction. A missing rating reads as 0.
         */
        @SerializedName("rating")
        @Expose
        private float rating;

        public String getUsername() {
            return username;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getServiceName() {
            return serviceName;
        }

        public float getRating() {
            return rating;
        }
    }
}
