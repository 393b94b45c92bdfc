// Stand-in for Unity Ads (not served): initialisation reports success on the main looper.
package com.unity3d.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        // Always succeeds and ignores gameId and testMode; Unity Ads can call
        // onInitializationFailed.
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }
}
