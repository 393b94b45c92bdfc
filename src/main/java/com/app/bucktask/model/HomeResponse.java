/*
 * Wrapper whose data list holds HomeCategory sections. Only the list has a getter; success is
 * private.
 */
package com.app.bucktask.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private List<HomeCategory> data;

    public HomeResponse() {}

    public final List<HomeCategory> getData() {
        return this.data;
    }
}
