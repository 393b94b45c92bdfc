// Stand-in for the maker's library (com.techappinnovation.lib): the signed-in user, read from the session prefs.
package com.techappinnovation.lib.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.techappinnovation.lib.req.Api;

public class User {
    public final String id, email, name, cc;

    public User(Context context) {
        SharedPreferences p = prefs(context);
        id = p.getString("user_id", "");
        email = p.getString("email", "");
        name = p.getString("name", "");
        cc = p.getString("cc", "");
    }

    /** The prefs the app and the library share. */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String tok(Context context) {
        String token = prefs(context).getString("token", "");
        Api.setToken(token);
        return token;
    }

    public static String getCc(Context context) {
        return prefs(context).getString("cc", "");
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("user_id", "");
    }
}
