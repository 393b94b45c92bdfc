package com.app.bucktask.model;

import java.util.List;

/**
 * The video task list: status 201 with the ad to prepare and the tasks; any other status means
 * the day's limit was reached. The website, game and daily offer lists have the same form.
 */
public class TaskCallback {
    /**
     * 201 means data holds the tasks. Any other status means the day's limit was reached.
     */
    int status;
    /**
     * This is the network id that is passed to prepareAd.
     */
    String ad;
    List<DataItem> data;

    public int getStatus() {
        return status;
    }

    public String getAd() {
        return ad;
    }

    public List<DataItem> getData() {
        return data;
    }

    public static class DataItem {
        String id;
        String url;
        /** Seconds to watch. */
        long time;
        /** 0 = in-app player, 1 = Custom Tab, other = external app. */
        int open_type;
        /** Shown in the lists; the daily offer fields are empty in the other lists. */
        String title, coin, image, desc, video_tut;
        /**
         * These are read through getApproveType and getMediaType, which use camel case.
         */
        int approve_type, media_type;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public long getTime() {
            return time;
        }

        public int getOpenType() {
            return open_type;
        }

        public String getTitle() { return title; }
        public String getCoin() { return coin; }
        public String getImage() { return image; }
        public String getDesc() { return desc; }
        public String getVideoTut() { return video_tut; }
        public int getApproveType() { return approve_type; }
        public int getMediaType() { return media_type; }
    }
}
