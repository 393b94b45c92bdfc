/*
 * Decoded referral history: a list of User rows under "user" and a boolean status. User is a
 * non-static inner class that exposes name, profile, created_at and ref_claim through getters.
 */
package com.app.bucktask.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RefHistoryCallback {
    @SerializedName("user")
    List<User> user;
    @SerializedName("status")
    boolean status;


    public final List<User> getUser() {
        return this.user;
    }

    public final boolean getStatus() {
        return this.status;
    }

    public class User {
        @SerializedName("name")
        String name;
        @SerializedName("profile")
        String profile;
        @SerializedName("created_at")
        String createdAt;
        @SerializedName("ref_claim")
        int refClaim;
        /**
         * active_subscription and country_code have no getters, so they are readable only within
         * this package.
         */
        @SerializedName("active_subscription")
        int activeSubscription;
        @SerializedName("country_code")
        String country_code ;

        public final String getName() {
            return this.name;
        }


        public final String getProfile() {
            return this.profile;
        }


        public final String getCreatedAt() {
            return this.createdAt;
        }


        public final int getRefClaim() {
            return this.refClaim;
        }
    }
}
