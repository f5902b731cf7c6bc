/*
 * Gson fills the place's name, vicinity and nested geometry. LocationSearchAdapter shows the name
 * and vicinity, and the coordinates are reached through getGeometry().getLocation().
 */
package com.zalririx.khaturepair.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One place of a Places nearby-search reply.
 */
public class Result {

    @SerializedName("geometry")
    @Expose
    private Geometry geometry;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("vicinity")
    @Expose
    private String vicinity;

    public Geometry getGeometry() {
        return geometry;
    }

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }
}
