// Stand-in for the maker's library (com.techappinnovation.lib): the remote-config reply.
package com.techappinnovation.lib.req.call;

import com.google.gson.JsonObject;

import java.util.List;

public class configResponse {
    public String status;
    public String message;
    public JsonObject data;
    public List<Ad> ad_list;
    /** Present only for a signed-in user. */
    public JsonObject userData;

    /** One ad network: its id (ad_&lt;id&gt; prefs) and unit ids. */
    public static class Ad {
        int ad_id;
        String inter_id;
        String reward_id;
        String app_id;

        public int getAdId() { return ad_id; }
        public String getInterId() { return inter_id; }
        public String getRewardId() { return reward_id; }
        public String getAppId() { return app_id; }
    }
}
