package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET getbanneroffer: the offer banners, in the shape of the home slider's.
 */
public class HomeBottomBanner {

    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<HomeFirstBanner.Datum> data;

    public String getSuccess() {
        return success;
    }

    public List<HomeFirstBanner.Datum> getData() {
        return data;
    }
}
