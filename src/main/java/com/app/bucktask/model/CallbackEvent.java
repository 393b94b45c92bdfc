/*
 * Decoded payload carrying two lists, bound through Gson's @SerializedName: event entries under
 * the JSON key "event" and data entries under "data". Both nested types are static and have public
 * no-argument constructors, so they can be created without an enclosing CallbackEvent.
 */
package com.app.bucktask.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CallbackEvent {
    /**
     * The field name eventList differs from its JSON key, so keep the annotation value "event"
     * when renaming it.
     */
    @SerializedName("event")
    List<Event> eventList;
    @SerializedName("data")
    List<DataItem> data;


    public final List<Event> getEventList() {
        return this.eventList;
    }


    public final List<DataItem> getData() {
        return this.data;
    }


    /**
     * Data row. coin is a string while image_type arrives as an int. The snake_case keys
     * p_offer_id and p_click_id are read through getPOfferId and getPClickId.
     */
    public static class DataItem {
        @SerializedName("id")
        String id;
        @SerializedName("title")
        String title;
        @SerializedName("image")
        String image;
        @SerializedName("description")
        String description;
        @SerializedName("subtitle")
        String subtitle;
        @SerializedName("url")
        String url;
        @SerializedName("coin")
        String coin;
        @SerializedName("image_type")
        int imageType;

        @SerializedName("p_offer_id")
        String p_offer_id;
        @SerializedName("p_click_id")
        String p_click_id;

        public DataItem() {
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getImage() {
            return this.image;
        }


        public final String getDescription() {
            return this.description;
        }


        public final String getSubtitle() {
            return this.subtitle;
        }


        public final String getUrl() {
            return this.url;
        }


        public final String getCoin() {
            return this.coin;
        }


        public final int getImageType() {
            return this.imageType;
        }

        public final String getPOfferId() {
            return this.p_offer_id;
        }

        public final String getPClickId() {
            return this.p_click_id;
        }
    }

    /**
     * Event row in which title, status, coin and the short description are all strings, so status
     * is compared as text rather than as a numeric code.
     */
    public static class Event {
        @SerializedName("title")
        String title;
        @SerializedName("status")
        String status;
        @SerializedName("coin")
        String coin;
        @SerializedName("short_desc")
        String short_desc;

        public Event() {
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getStatus() {
            return this.status;
        }

        public final String getCoin() {
            return this.coin;
        }

        public final String getShortDesc() {
            return this.short_desc;
        }
    }
}
