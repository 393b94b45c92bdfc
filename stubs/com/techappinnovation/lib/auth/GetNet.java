// Stand-in for the maker's library (com.techappinnovation.lib): the JSON ad descriptor of a promotion.
package com.techappinnovation.lib.auth;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class GetNet {

    public static String getAdObject(SharedPreferences prefs, String type, String a1, String a2, String a3, String a4, String a5) {
        return getAdObject1(prefs, type, a1, a2, a3, a4, a5, null, null);
    }

    /**
     * {"type", "title", "link", "v3".."v7", "token"}: the meaning of v3.. depends on the type and
     * the call (create or update); null values are left out.
     */
    public static String getAdObject1(SharedPreferences prefs, String type, String title, String link,
                                      String v3, String v4, String v5, String v6, String v7) {
        JSONObject o = new JSONObject();
        try {
            o.put("type", type).put("title", title).put("link", link)
                    .put("v3", v3).put("v4", v4).put("v5", v5).put("v6", v6).put("v7", v7)
                    .put("token", prefs.getString("token", ""));
        } catch (JSONException ignored) {
        }
        return o.toString();
    }
}
