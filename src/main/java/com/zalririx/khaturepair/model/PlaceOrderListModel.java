/*
 * Parses the open-orders reply into a status, a message and a list of Datum orders. Each order
 * holds ids, a status, amounts, payment and vehicle fields, and three nested lists. Datum and the
 * three row types it holds implement Serializable, so a whole order can be written out with Java
 * serialization. That serialization walks the entire object graph, so each type reachable from
 * Datum must stay Serializable, or writing fails with NotSerializableException.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of POST display_order: the user's open orders (also the element of OrderDetailById).
 */
public class PlaceOrderListModel {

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

    /**
     * Static nested, so serializing a Datum does not drag in the outer reply object, which is not
     * Serializable.
     */
    public static class Datum implements Serializable {

        /**
         * The three ids are primitive ints, so a key missing from the reply reads as 0 instead of
         * null.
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

        @SerializedName("servicestatus")
        @Expose
        private String servicestatus;

        @SerializedName("pickupcode")
        @Expose
        private String pickupcode;

        /**
         * Amounts are doubles, so a missing key leaves 0.0. Binary floating point can round values
         * such as 0.1 slightly, so totals shown to the user may need formatting.
         */
        @SerializedName("bill_amount")
        @Expose
        private double billAmount;

        @SerializedName("wallet_amount")
        @Expose
        private double walletAmount;

        @SerializedName("payment_status")
        @Expose
        private String paymentStatus;

        @SerializedName("payment_type")
        @Expose
        private String paymentType;

        @SerializedName("cat_name")
        @Expose
        private String catName;

        @SerializedName("vehiclenumber")
        @Expose
        private String vehiclenumber;

        @SerializedName("brand_name")
        @Expose
        private String brandName;

        @SerializedName("model_no")
        @Expose
        private String modelNo;

        @SerializedName("cctype_name")
        @Expose
        private String cctypeName;

        /**
         * Gson fills declared List fields with an ArrayList, which is Serializable. The lists
         * therefore do not break serialization of the order, even though the declared type is only
         * List.
         */
        @SerializedName("service_detail")
        @Expose
        private List<ServiceDetail> serviceDetail;

        @SerializedName("extraservices")
        @Expose
        private List<Extraservice> extraservices;

        @SerializedName("attachment_detail")
        @Expose
        private List<AttachmentDetail> attachmentDetail;

        public int getOrderId() {
            return orderId;
        }

        public int getUserid() {
            return userid;
        }

        public int getVendorId() {
            return vendorId;
        }

        public String getServicestatus() {
            return servicestatus;
        }

        public String getPickupcode() {
            return pickupcode;
        }

        public double getBillAmount() {
            return billAmount;
        }

        public double getWalletAmount() {
            return walletAmount;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getCatName() {
            return catName;
        }

        public String getVehiclenumber() {
            return vehiclenumber;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getModelNo() {
            return modelNo;
        }

        public String getCctypeName() {
            return cctypeName;
        }

        public List<ServiceDetail> getServiceDetail() {
            return serviceDetail;
        }

        public List<Extraservice> getExtraservices() {
            return extraservices;
        }

        public List<AttachmentDetail> getAttachmentDetail() {
            return attachmentDetail;
        }
    }

    public static class ServiceDetail implements Serializable {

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

    public static class Extraservice implements Serializable {

        /**
         * A boxed Integer, unlike qty and isChecked, so an absent id stays null; unboxing it into
         * an int throws NullPointerException.
         */
        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("item")
        @Expose
        private String item;

        @SerializedName("qty")
        @Expose
        private int qty;

        /**
         * The line total arrives as a string rather than a number, so summing totals needs a parse
         * first.
         */
        @SerializedName("total")
        @Expose
        private String total;

        /**
         * An int, not a boolean; nothing here gives meaning to its values, so callers decide which
         * number means checked.
         */
        @SerializedName("is_checked")
        @Expose
        private int isChecked;

        public Integer getId() {
            return id;
        }

        public String getItem() {
            return item;
        }

        public int getQty() {
            return qty;
        }

        public String getTotal() {
            return total;
        }

        public int getIsChecked() {
            return isChecked;
        }
    }

    public static class AttachmentDetail implements Serializable {

        /**
         * One attachment row can hold several photo strings but only a single video string.
         */
        @SerializedName("attachment_photo")
        @Expose
        private List<String> attachmentPhoto;

        @SerializedName("attachment_video")
        @Expose
        private String attachmentVideo;

        public List<String> getAttachmentPhoto() {
            return attachmentPhoto;
        }

        public String getAttachmentVideo() {
            return attachmentVideo;
        }
    }
}
