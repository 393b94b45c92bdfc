/*
 * Decoded promotion record whose keys overlap AdItem's (title, url, media, ad_format, task_format,
 * status and impression counts) and add logo. Its fields are package-private with no getters, so
 * it can be read only from inside this package.
 */
package com.app.bucktask.model;

import com.google.gson.annotations.SerializedName;

public class PromoCallback {

    @SerializedName("title")
    String title;
    @SerializedName("url")
    String url;
    @SerializedName("logo")
    String logo;
    @SerializedName("ad_id")
    String ad_id;
    @SerializedName("cta_text")
    String cta_text;
    @SerializedName("cta_desc")
    String cta_desc;
    @SerializedName("media")
    String media;
    /**
     * Both ad_format and task_format are kept. Unlike AdItem, this class has no getFormat to
     * choose between them.
     */
    @SerializedName("ad_format")
    String ad_format;
    @SerializedName("task_format")
    String task_format;
    @SerializedName("status")
    int status;
    @SerializedName("remark")
    String remark;
    @SerializedName("amount_paid")
    int amount_paid;
    @SerializedName("all_country")
    int all_country;
    @SerializedName("started_at")
    String started_at;
    @SerializedName("target_impression")
    int target_impression;
    @SerializedName("total_impression")
    int total_impression;
    @SerializedName("created_at")
    String created_at;
    @SerializedName("updated_at")
    String updated_at;
}
