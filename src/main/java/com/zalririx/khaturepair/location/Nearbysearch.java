/*
 * Gson maps the reply's results array into Result objects. status is parsed but has no getter, and
 * results is null when the key is absent.
 */
package com.zalririx.khaturepair.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the Places nearby search (nearbysearch/json).
 */
public class Nearbysearch {

    @SerializedName("results")
    @Expose
    private List<Result> results;

    @SerializedName("status")
    @Expose
    private String status;

    public List<Result> getResults() {
        return results;
    }
}
