/*
 * Holds a decoded ad report: a per-country list, today's and yesterday's counts, a click total and
 * a list of today's top countries, each bound to its JSON key through Gson's @SerializedName. Both
 * lists share the DataItem row type, and the top-level counts arrive as strings while the per-row
 * counts are ints.
 */
package com.app.bucktask.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdReportCallback implements Serializable {
    /**
     * The Java name differs from the JSON key "data", so renaming the field leaves decoding
     * unchanged but editing the annotation value does not.
     */
    @SerializedName("data")
    List<DataItem> dataItem;

    @SerializedName("today_count")
    String today_count;

    @SerializedName("yesterday_count")
    String yesterday_count;

    @SerializedName("ad_click")
    String ad_click;

    @SerializedName("today_top_country")
    List<DataItem> today_top_country;

    public final List<DataItem> getData() {
        return this.dataItem;
    }

    public final String getTodayCount() {
        return this.today_count;
    }

    public final String getYesterdayCount() {
        return this.yesterday_count;
    }

    public final String getAdClick() {
        return this.ad_click;
    }

    public final List<DataItem> getTodayTopCountry() {
        return this.today_top_country;
    }


    /**
     * Row type for both country lists. As a non-static inner class, each instance carries a
     * reference to an enclosing AdReportCallback. click and status have no getters and are
     * readable only within this package.
     */
    public class DataItem {
        @SerializedName("country_code")
        String country_code;
        @SerializedName("country_name")
        String country_name;
        @SerializedName("delivered_count")
        int delivered_count;
        @SerializedName("impression_cap")
        int impression_cap;
        @SerializedName("click")
        int click;
        @SerializedName("status")
        int status;

        public final String getCountryCode() {
            return this.country_code;
        }

        public final String getCountryName() {
            return this.country_name;
        }

        public final int getDeliveredCount() {
            return this.delivered_count;
        }

        public final int getImpressionCap() {
            return this.impression_cap;
        }
    }

}
