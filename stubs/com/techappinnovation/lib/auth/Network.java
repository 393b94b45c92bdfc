// Stand-in for the maker's library (com.techappinnovation.lib): click-URL macros.
package com.techappinnovation.lib.auth;

import android.app.Activity;
import android.net.Uri;

public class Network {

    /** Fills {user_id}, {email}, {name}, {cc} and {package} of an ad click URL. */
    public static String prepareUrl(Activity activity, User user, String url) {
        if (url == null) return "";
        return url.replace("{user_id}", Uri.encode(user.id))
                .replace("{email}", Uri.encode(user.email))
                .replace("{name}", Uri.encode(user.name))
                .replace("{cc}", Uri.encode(user.cc))
                .replace("{package}", activity.getPackageName());
    }
}
