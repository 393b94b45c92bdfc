/*
 * Decoded missions list with streak data: streak_unlocked and streak_claimed are ints with
 * getters, streak is a string, and data is a public list of Mission.
 */
package com.app.bucktask.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MissionsResponse {
    @SerializedName("streak_unlocked")
    int streak_unlocked;
    @SerializedName("streak_claimed")
    int streak_claimed;

    @SerializedName("data")
    public List<Mission> data;

    @SerializedName("streak")
    String streak;

    public final int getStreakUnlocked() {
        return this.streak_unlocked;
    }

    public final int getStreakClaimed() {
        return this.streak_claimed;
    }

}
