/*
 * Gson maps the reply into a list of Datum vehicles. Each vehicle carries vendor, vehicle, price
 * and condition details, plus a list of RefurnishDetail image entries. Datum and RefurnishDetail
 * implement Serializable, so a whole vehicle, images included, can be placed in an Intent or
 * Bundle.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GET get_vendorrefurnish: the resale vehicles.
 */
public class GetResalesVehicleListModel {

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
     * Serialization needs every field to be serializable too. The Lists Gson creates are
     * ArrayLists, and RefurnishDetail implements Serializable; a new field of a non-serializable
     * type would make passing a Datum fail.
     */
    public static class Datum implements Serializable {

        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("vendor_id")
        @Expose
        private int vendorId;

        @SerializedName("vendor_code")
        @Expose
        private String vendorCode;

        @SerializedName("brand")
        @Expose
        private String brand;

        @SerializedName("model")
        @Expose
        private String model;

        /**
         * A primitive int, so a missing year reads as 0. drivenKm and finalAmount below are
         * Strings and must be parsed before any arithmetic.
         */
        @SerializedName("reg_year")
        @Expose
        private int regYear;

        @SerializedName("driven_km")
        @Expose
        private String drivenKm;

        @SerializedName("final_amount")
        @Expose
        private String finalAmount;

        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("refurnish_detail")
        @Expose
        private List<RefurnishDetail> refurnishDetail;

        /**
         * These three condition fields stay as the raw strings the server sends; nothing here
         * turns them into booleans.
         */
        @SerializedName("insurance_running")
        @Expose
        private String insuranceRunning;

        @SerializedName("gov_claim")
        @Expose
        private String govClaim;

        @SerializedName("vehicle_accident")
        @Expose
        private String vehicleAccident;

        public int getId() {
            return id;
        }

        public int getVendorId() {
            return vendorId;
        }

        public String getVendorCode() {
            return vendorCode;
        }

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }

        public int getRegYear() {
            return regYear;
        }

        public String getDrivenKm() {
            return drivenKm;
        }

        public String getFinal_amount() {
            return finalAmount;
        }

        public String getDescription() {
            return description;
        }

        public List<RefurnishDetail> getRefurnishDetail() {
            return refurnishDetail;
        }

        public String getInsuranceRunning() {
            return insuranceRunning;
        }

        public String getGovClaim() {
            return govClaim;
        }

        public String getVehicleAccident() {
            return vehicleAccident;
        }
    }

    public static class RefurnishDetail implements Serializable {

        /**
         * One string per image entry. It is null when the key is absent.
         */
        @SerializedName("refurnish_image")
        @Expose
        private String refurnishImage;

        public String getRefurnishImage() {
            return refurnishImage;
        }
    }
}
