/*
 * Gson fills lat and lng from the JSON keys of the same names. A missing key leaves the value at
 * 0.0, which the getters return as is.
 */
package com.zalririx.khaturepair.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A place's coordinates in a Places reply.
 */
public class Location {

    @SerializedName("lat")
    @Expose
    private double lat;

    @SerializedName("lng")
    @Expose
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
