/*
 * Decoded redeem list in which the JSON key "data" maps to static DataItem entries, each read
 * through final getters. The flags is_onetime and is_premium are ints rather than booleans.
 */
package com.app.bucktask.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedeemCallback {

    @SerializedName("data")
    List<DataItem> dataItems;


    public final List<DataItem> getDataItems() {
        return dataItems;
    }


    public static class DataItem {
        @SerializedName("id")
        String id;
        @SerializedName("title")
        String title;
        @SerializedName("image")
        String image;
        @SerializedName("subtitle")
        String subtitle;
        /**
         * amount is a string while coin and stock_quantity are ints, so amount must be parsed
         * before any arithmetic, whereas coin can be compared directly.
         */
        @SerializedName("amount")
        String amount;
        @SerializedName("coin")
        int coin;
        @SerializedName("stock_quantity")
        int stock_quantity;
        @SerializedName("placeholder")
        String placeholder;
        @SerializedName("note")
        String note;
        /**
         * getIsOnetime and getIsPremium return the raw int unchanged, so callers test these flags
         * numerically rather than as booleans.
         */
        @SerializedName("is_onetime")
        int is_onetime;
        /**
         * The JSON key input_type is stored as inputType, so keep the annotation value when
         * renaming the field.
         */
        @SerializedName("input_type")
        int inputType;
        @SerializedName("is_premium")
        int is_premium;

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


        public final String getPlaceholder() {
            return this.placeholder;
        }


        public final String getNote() {
            return this.note;
        }


        public final String getAmount() {
            return this.amount;
        }


        public final int getCoin() {
            return this.coin;
        }


        public final int getStockQuantity() {
            return this.stock_quantity;
        }


        public final int getIsOnetime() {
            return this.is_onetime;
        }


        public final int getInputType() {
            return this.inputType;
        }


        public final int getIsPremium() {
            return this.is_premium;
        }
    }

}
