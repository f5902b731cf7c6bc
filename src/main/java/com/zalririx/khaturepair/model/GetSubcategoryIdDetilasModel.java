/*
 * Holds the parsed reply for one service's detail page. The outer envelope has a status string, a
 * message and one Data object. Data carries the name, the images and two lists, whose rows are the
 * Detail and Description types. Parsing fills each field straight from the JSON key named in
 * @SerializedName, so a key the server leaves out leaves that field null.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of POST get_subcat_byid: a service's detail page.
 */
public class GetSubcategoryIdDetilasModel {

    /**
     * The status is kept as the raw string the server sends; nothing here turns it into a boolean.
     */
    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the reply has no data key, so callers of getData() must check it before reading
     * its members.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public String getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("image")
        @Expose
        private String image;

        @SerializedName("detail_banner")
        @Expose
        private String detailBanner;

        /**
         * Both lists stay null, not empty, when their keys are absent. Each Detail row pairs a
         * line of text with an icon, and each Description row carries one text.
         */
        @SerializedName("detail")
        @Expose
        private List<Detail> detail;

        @SerializedName("description")
        @Expose
        private List<Description> description;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getDetailBanner() {
            return detailBanner;
        }

        public List<Detail> getDetail() {
            return detail;
        }

        public List<Description> getDescription() {
            return description;
        }
    }

    public static class Detail {

        @SerializedName("detail")
        @Expose
        private String detail;

        @SerializedName("icon")
        @Expose
        private String icon;

        public String getDetail() {
            return detail;
        }

        public String getIcon() {
            return icon;
        }
    }

    public static class Description {

        @SerializedName("description")
        @Expose
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
