/*
 * Decoded offer list response made of a status string and a list of Offers. Each field is mapped
 * from its JSON key through Gson's @SerializedName and read through final getters.
 */
package com.app.bucktask.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiOfferCallback {
    @SerializedName("status")
    String status;
    @SerializedName("offers")
    List<Offers> offers;

    public final String getStatus() {
        return this.status;
    }

    public final List<Offers> getOffers() {
        return this.offers;
    }


    /**
     * Non-static inner class, so each Offers holds a reference to its enclosing ApiOfferCallback.
     * coin is a string, while event_coin and image_type arrive as ints.
     */
    public class Offers {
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
        @SerializedName("coin")
        String coin;
        /**
         * The Java name eventCoin is camelCase but the JSON key stays "event_coin", and the
         * annotation bridges the two.
         */
        @SerializedName("event_coin")
        int eventCoin;
        @SerializedName("image_type")
        int image_type;
        /**
         * offer_link and url are separate JSON keys. Only offer_link is exposed, through
         * getOfferLink, and url is readable only within this package.
         */
        @SerializedName("offer_link")
        String offer_link;
        @SerializedName("url")
        String url;


        public final String getId() {
            return this.id;
        }


        public final String getTitle() {
            return this.title;
        }


        public final String getImage() {
            return this.image;
        }


        public final String getSubtitle() {
            return this.subtitle;
        }


        public final String getDescription() {
            return this.description;
        }


        public final String getCoin() {
            return this.coin;
        }


        public final int getImageType() {
            return this.image_type;
        }

        public final int getEventCoin() {
            return this.eventCoin;
        }

        public final String getOfferLink() {
            return this.offer_link;
        }
    }
}
