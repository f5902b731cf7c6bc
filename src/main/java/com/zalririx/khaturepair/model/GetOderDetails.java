/*
 * Gson parses data using the element type of PlaceOrderListModel. A change to
 * PlaceOrderListModel.Datum therefore changes what this reply can hold.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of POST OrderDetailById: a one-element list holding the order.
 */
public class GetOderDetails {

    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<PlaceOrderListModel.Datum> data;

    public String getSuccess() {
        return success;
    }

    public List<PlaceOrderListModel.Datum> getData() {
        return data;
    }
}
