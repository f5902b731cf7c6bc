/*
 * Gson maps the reply into a list of Datum orders. Each order carries order, user and vendor ids
 * and a nested list of ServiceDetail entries, each giving a service's name and desc1 text.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of POST finish_order: the user's completed orders.
 */
public class FinishOrderModel {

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

        /**
         * The ids are primitive ints, so a missing key reads as 0 rather than null.
         */
        @SerializedName("order_id")
        @Expose
        private int orderId;

        @SerializedName("userid")
        @Expose
        private int userid;

        @SerializedName("vendor_id")
        @Expose
        private int vendorId;

        /**
         * Null when the key is absent and empty when the JSON array is empty, so callers must
         * handle both.
         */
        @SerializedName("service_detail")
        @Expose
        private List<ServiceDetail> serviceDetail;

        public int getOrderId() {
            return orderId;
        }

        public int getUserid() {
            return userid;
        }

        public int getVendorId() {
            return vendorId;
        }

        public List<ServiceDetail> getServiceDetail() {
            return serviceDetail;
        }
    }

    public static class ServiceDetail {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("desc1")
        @Expose
        private String desc1;

        public String getName() {
            return name;
        }

        public String getDesc1() {
            return desc1;
        }
    }
}
