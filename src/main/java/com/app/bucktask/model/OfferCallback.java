/*
 * Decoded offer entry with string fields for id, title, type, thumb, data, slug and extra_bonus,
 * plus an int browser value. All of them are bound through @SerializedName.
 */
package com.app.bucktask.model;

import com.google.gson.annotations.SerializedName;

public class OfferCallback {
    @SerializedName("id")
    String id;
    @SerializedName("title")
    String title;
    @SerializedName("type")
    String type;
    @SerializedName("thumb")
    String thumb;
    @SerializedName("data")
    String data;
    /**
     * browser is an int code rather than a boolean, and getBrowser returns it unchanged.
     */
    @SerializedName("browser")
    int browser;
    @SerializedName("slug")
    String slug;
    /**
     * extra_bonus has no getter, so it is readable only within this package.
     */
    @SerializedName("extra_bonus")
    String extra_bonus;

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final String getThumb() {
        return this.thumb;
    }

    public final String getData() {
        return this.data;
    }

    public final int getBrowser() {
        return this.browser;
    }

    public final String getSlug() {
        return this.slug;
    }
}
