/*
 * Decoded home payload: a status string, banner and popup lists of the library's CallbackBanner
 * type, and an offerwall list of OfferCallback, each bound to its JSON key through
 * @SerializedName.
 */
package com.app.bucktask.model;

import com.google.gson.annotations.SerializedName;
import com.techappinnovation.lib.req.call.CallbackBanner;

import java.util.List;

public class HomeCallback {
    @SerializedName("status")
    String status;
    @SerializedName("banner")
    List<CallbackBanner> banner;
    @SerializedName("offerwall")
    List<OfferCallback> offerwall;
    @SerializedName("popup")
    List<CallbackBanner> popup;

    public final String getStatus() {
        return this.status;
    }

    public final List<CallbackBanner> getBanner() {
        return this.banner;
    }

    public final List<OfferCallback> getOfferwall() {
        return this.offerwall;
    }

    public final List<CallbackBanner> getPopup() {
        return this.popup;
    }
}
