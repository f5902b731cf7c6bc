/*
 * Parses the schedule reply into a status, a message and Datum slots, each a date string with a
 * type.
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET schedule_list: the pick-up slots; type is "on" for an open slot.
 */
public class ScheduleModel {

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
         * The date stays a string; nothing here parses it into a date type.
         */
        @SerializedName("schedule_date")
        @Expose
        private String scheduleDate;

        /**
         * Stays null when a slot lacks the key, so calling a method on the returned value throws
         * NullPointerException.
         */
        @SerializedName("type")
        @Expose
        private String type;

        public String getScheduleDate() {
            return scheduleDate;
        }

        public String getType() {
            return type;
        }
    }
}
