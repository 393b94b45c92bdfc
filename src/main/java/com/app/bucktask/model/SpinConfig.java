/*
 * Decoded spin entry holding a reward and a color, both strings, read through final getters.
 */
package com.app.bucktask.model;

import com.google.gson.annotations.SerializedName;

public class SpinConfig {

    @SerializedName("reward")
    String reward;
    @SerializedName("color")
    String color;

    public final String getReward() {
        return this.reward;
    }

    public final String getColor() {
        return this.color;
    }
}
