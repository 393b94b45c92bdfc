/*
 * Checks connectivity and reports in-house ad events to the server. logAdAction sends the event
 * with the signed-in user's token in the background and ignores both the reply and any failure.
 */
package com.app.bucktask.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.bucktask.services.Request;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.req.call.DefResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Network state and the in-house ad event log.
 */
public class Fun {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and that counts as
        // offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Reports an in-house ad event to the server: action "0" closed, "1" clicked; format e.g. "INT". */
    public static void logAdAction(Context context, String adId, String action, String format) {
        // enqueue returns at once, and both callbacks are empty, so a lost event is neither
        // retried nor reported.
        Api.bridge().create(Request.class).logAdAction(adId, action, format, User.tok(context)).enqueue(new Callback<DefResponse>() {
            @Override
            public void onResponse(Call<DefResponse> call, Response<DefResponse> response) {
            }

            @Override
            public void onFailure(Call<DefResponse> call, Throwable t) {
            }
        });
    }
}
