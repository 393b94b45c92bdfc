// Stand-in for the OneSignal push service (see README): login records the user's external id.
package com.onesignal;

import android.util.Log;

public class OneSignal {
    private static String externalId;

    public static void login(String externalId) {
        // Not sent to OneSignal, unlike the real login.
        OneSignal.externalId = externalId;
        Log.d("OneSignal", "login " + externalId);
    }
}
