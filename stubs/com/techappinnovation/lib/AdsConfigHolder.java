// Stand-in for the maker's library (com.techappinnovation.lib): the in-house interstitial being shown.
package com.techappinnovation.lib;

public class AdsConfigHolder {
    /** Null until an in-house ad is chosen. */
    public static AdsConfig adsConfig;

    /** An in-house ad (Gson model); logo and media are relative to ApiConstants.ads_image. */
    public static class AdsConfig {
        String id, title, cta_desc, cta_text, logo, media, url;
        /** Seconds before the ad can be closed. */
        int view_duration;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getCtaDesc() { return cta_desc; }
        public String getCtaText() { return cta_text; }
        public int getViewDuration() { return view_duration; }
        public String getLogo() { return logo; }
        public String getMedia() { return media; }
        public String getUrl() { return url; }
    }
}
