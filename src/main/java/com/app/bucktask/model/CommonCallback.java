/*
 * Decoded record for a single item holding text, an image, a url and a button name with its
 * action. Each field is bound to a JSON key through @SerializedName and read through final
 * getters.
 */
package com.app.bucktask.model;

import com.google.gson.annotations.SerializedName;

public class CommonCallback {

    @SerializedName("id")
    String id;
    @SerializedName("title")
    String title;
    @SerializedName("message")
    String message;
    @SerializedName("image")
    String image;
    /**
     * type is the only int in this class; every other field arrives as a string.
     */
    @SerializedName("type")
    int type;
    @SerializedName("url")
    String url;
    @SerializedName("btn_name")
    String btn_name;
    @SerializedName("btn_action")
    String btn_action;
    /**
     * action is decoded alongside btn_action but has no getter, so it is readable only within this
     * package.
     */
    @SerializedName("action")
    String action;
    @SerializedName("created_at")
    String created_at;

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getImage() {
        return this.image;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getBtnName() {
        return this.btn_name;
    }

    public final String getBtnAction() {
        return this.btn_action;
    }

    public final String getCreatedAt() {
        return this.created_at;
    }
}
