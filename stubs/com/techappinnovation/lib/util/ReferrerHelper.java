// Stand-in for the maker's library (com.techappinnovation.lib): reads the Play install referrer (served library).
package com.techappinnovation.lib.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

public class ReferrerHelper {

    public interface ReferrerListener {
        void onReferrerReceived(String referralCode, @Nullable String fullReferrer);

        void onReferrerError(int errorCode);
    }

    /**
     * The referral code is the referrer's "ref" (or "referrer") parameter, or the whole referrer
     * when it has no parameters. It is kept as "referral_code", and "referrerFetched" is set once
     * the referrer was read or the device does not support it.
     */
    public static void retrieveInstallReferrer(Activity activity, SharedPreferences prefs, ReferrerListener listener) {
        InstallReferrerClient client = InstallReferrerClient.newBuilder(activity).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int code) {
                if (code != InstallReferrerClient.InstallReferrerResponse.OK) {
                    if (code == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED)
                        prefs.edit().putBoolean("referrerFetched", true).apply();
                    client.endConnection();
                    listener.onReferrerError(code);
                    return;
                }
                String full;
                try {
                    full = client.getInstallReferrer().getInstallReferrer();
                } catch (Exception e) {
                    client.endConnection();
                    listener.onReferrerError(InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED);
                    return;
                }
                client.endConnection();
                String ref = null;
                if (full != null && full.contains("=")) {
                    Uri q = Uri.parse("?" + full);
                    ref = q.getQueryParameter("ref") != null ? q.getQueryParameter("ref") : q.getQueryParameter("referrer");
                } else if (full != null && !full.isEmpty()) {
                    ref = full;
                }
                prefs.edit().putBoolean("referrerFetched", true).putString("referral_code", ref).apply();
                listener.onReferrerReceived(ref, full);
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}
