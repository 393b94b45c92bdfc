// Stand-in for the maker's library (com.techappinnovation.lib): config, login and task credit over HTTP.
package com.techappinnovation.lib.auth;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.techappinnovation.lib.listener.onConfigResponse;
import com.techappinnovation.lib.listener.onServerResponse;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.req.Request;
import com.techappinnovation.lib.req.call.DefResponse;
import com.techappinnovation.lib.req.call.RequestCallback;
import com.techappinnovation.lib.req.call.configResponse;
import com.techappinnovation.lib.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class GetAuth {

    static Request api() {
        return Api.bridge().create(Request.class);
    }

    /** Loads the remote config; a signed-in user's data (userData) refreshes the stored session. */
    public static void config(Activity activity, String referrer, SharedPreferences prefs, onConfigResponse listener) {
        String token = prefs.getString("token", "");
        Api.setToken(token);
        api().config(token, referrer != null ? referrer : prefs.getString("referral_code", null)).enqueue(new Callback<configResponse>() {
            @Override
            public void onResponse(Call<configResponse> call, Response<configResponse> response) {
                configResponse body = response.body();
                if (!response.isSuccessful() || body == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                try {
                    JSONObject user = toJson(body.userData);
                    if (user != null) saveSession(prefs, user);
                    listener.onSuccess(body.status, body.message, toJson(body.data),
                            body.ad_list != null ? body.ad_list : new ArrayList<>(), user);
                } catch (JSONException e) {
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<configResponse> call, Throwable t) {
                listener.onFailure(call, t, Utility.apiResponseError(t));
            }
        });
    }

    /**
     * Signs in ("G": token is a Google id token; else token is the e-mail and password its
     * password, a new e-mail signs up). On "201" the session is stored before the listener runs.
     */
    public static void login(Activity activity, String loginType, String token, String password, String nid,
                             SharedPreferences prefs, onServerResponse listener) {
        api().login(loginType, token, password, nid, Locale.getDefault().getCountry().toLowerCase(Locale.ROOT),
                prefs.getString("referral_code", null)).enqueue(new RequestCallback(new onServerResponse() {
            @Override
            public void onSuccess(String code, String message, JSONObject data) {
                if ("201".equals(code)) {
                    JSONObject user = data.optJSONObject("user");
                    if (user != null) saveSession(prefs, user);
                }
                listener.onSuccess(code, message, data);
            }

            @Override
            public void onFailure(Call<DefResponse> call, Throwable t, String message) {
                listener.onFailure(call, t, message);
            }
        }));
    }

    /** Credits a finished task; the reply carries balance, diamond and the task's counters. */
    public static void creditApi(Activity activity, String task, String item, String extra, String extra2,
                                 SharedPreferences prefs, onServerResponse listener) {
        String token = prefs.getString("token", "");
        Api.setToken(token);
        api().credit(task, item, extra, extra2, token).enqueue(new RequestCallback(listener));
    }

    static JSONObject toJson(JsonObject o) throws JSONException {
        return o == null ? null : new JSONObject(o.toString());
    }

    /** Session keys: token, user_id, email, name, cc, balance, diamond, premium. */
    static void saveSession(SharedPreferences prefs, JSONObject u) {
        SharedPreferences.Editor e = prefs.edit();
        if (u.has("token")) {
            e.putString("token", u.optString("token"));
            Api.setToken(u.optString("token"));
        }
        e.putString("user_id", u.optString("id"))
                .putString("email", u.optString("email"))
                .putString("name", u.optString("name"))
                .putString("cc", u.optString("cc"))
                .putString("balance", u.optString("balance", "0"))
                .putString("diamond", u.optString("diamond", "0"))
                .putBoolean("premium", u.optBoolean("premium"));
        // a new account's welcome bonus, shown once by the main screen
        if (u.has("wl_bonus")) e.putInt("wl_bonus", u.optInt("wl_bonus")).putInt("wl_dbonus", u.optInt("wl_dbonus"))
                .putString("app_currency", u.optString("app_currency")).putString("store_currency", u.optString("store_currency"));
        e.apply();
    }
}
