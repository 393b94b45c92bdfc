/*
 * Decoded contest response: a list of DataItem entries plus balance, referral earnings and
 * referral count, all three kept as strings. The Java names differ from their JSON keys (ref_earn,
 * ref_count), so the @SerializedName values, not the field names, define the wire format.
 */
package com.app.bucktask.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContestCallback {
    @SerializedName("data")
    List<DataItem> dataItems;

    @SerializedName("balance")
    String balance;
    @SerializedName("ref_earn")
    String refEarning;
    @SerializedName("ref_count")
    String totalRefer;

    public final List<DataItem> getDataItems() {
        return this.dataItems;
    }

    public final String getBalance() {
        return this.balance;
    }

    public final String getRefEarning() {
        return this.refEarning;
    }

    public final String getTotalRefer() {
        return this.totalRefer;
    }

    /**
     * Static nested row in which ref_require and complete_count are ints, while reward_type and
     * reward_value are strings. complete_count and reward_value have no getters and are readable
     * only within this package.
     */
    public static class DataItem {
        @SerializedName("id")
        String id;
        @SerializedName("title")
        String title;
        @SerializedName("image")
        String image;
        @SerializedName("ref_require")
        int refRequire;
        @SerializedName("complete_count")
        int completeCount;
        @SerializedName("description")
        String description;
        @SerializedName("reward_type")
        String rewardType;
        @SerializedName("reward_value")
        String rewardValue;

        public final String getId() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getImage() {
            return this.image;
        }

        public final int getRefRequire() {
            return this.refRequire;
        }

        public final String getDescription() {
            return this.description;
        }

        public final String getRewardType() {
            return this.rewardType;
        }
    }
}
