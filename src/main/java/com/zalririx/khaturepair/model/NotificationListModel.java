/*
 * Parses the notification list reply into a status, a message and Datum rows. Each row holds an
 * id, the text, a creation time, a delivery code and a flag. Each row also carries a selection
 * mark that only the client sets, so a screen can tick rows and later collect them through
 * isSelected().
 */
package com.zalririx.khaturepair.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of POST user_notification_list: the user's notifications.
 */
public class NotificationListModel {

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

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        /**
         * Primitive, so a missing nid parses to 0, which can't be told apart from a real id of 0.
         */
        @SerializedName("nid")
        @Expose
        private int nid;

        @SerializedName("notification_message")
        @Expose
        private String notificationMessage;

        @SerializedName("created_at")
        @Expose
        private String createdAt;

        @SerializedName("deliverycode")
        @Expose
        private String deliverycode;

        @SerializedName("notification_flag")
        @Expose
        private String notificationFlag;

        /**
         * Whether the row is ticked on the screen; kept here, not sent by the server.
         */
        private transient boolean selected;

        public int getNid() {
            return nid;
        }

        public String getNotificationMessage() {
            return notificationMessage;
        }

        public String getCreated_at() {
            return createdAt;
        }

        public String getDeliverycode() {
            return deliverycode;
        }

        public String getNotificationFlag() {
            return notificationFlag;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * With Gson's default settings a transient field is skipped, so a freshly parsed row
         * starts unticked.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
