/*
 * Parses the home slider reply into a status, a message and a list of Datum rows, each holding one
 * banner image string. The offer-banner reply reuses Datum for its own list, so a change to Datum
 * changes how both replies parse.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET homeslider: the banners of the home slider.
 */
public class HomeFirstBanner {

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

        @SerializedName("banner_image")
        @Expose
        private String bannerImage;

        public String getBannerImage() {
            return bannerImage;
        }
    }
}
