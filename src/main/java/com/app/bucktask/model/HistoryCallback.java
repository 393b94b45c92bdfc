/*
 * Decoded history entry whose private fields are bound to JSON keys through @SerializedName and
 * read through final getters, and a public no-argument constructor lets it be built empty. Every
 * value is a string except diamond, including amount and coin.
 */
package com.app.bucktask.model;

import com.google.gson.annotations.SerializedName;

public class HistoryCallback {

    @SerializedName("type")
    private String type;

    @SerializedName("amount")
    private String amount;

    /**
     * remark and remarks are two distinct JSON keys, each with its own getter, so reading the
     * wrong one returns the other key's value.
     */
    @SerializedName("remark")
    private String remark;

    @SerializedName("status")
    private String status;

    @SerializedName("img")
    private String img;

    @SerializedName("coin")
    private String coin;

    @SerializedName("task")
    private String task;

    @SerializedName("remarks")
    private String remarks;

    /**
     * requestTo, diamond and updatedAt are private and have no getters, so no code outside this
     * class can read them.
     */
    @SerializedName("request_to")
    private String requestTo;

    /**
     * The JSON key is all lowercase "giftcode", while the getter is getGiftCode.
     */
    @SerializedName("giftcode")
    private String giftCode;

    @SerializedName("diamond")
    private int diamond;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;


    public HistoryCallback(){}

    public final String getType() {
        return this.type;
    }

    public final String getImg() {
        return this.img;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getTask() {
        return this.task;
    }

    public final String getCoin() {
        return this.coin;
    }

    public final String getRemarks() {
        return this.remarks;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getGiftCode() {
        return this.giftCode;
    }

}
