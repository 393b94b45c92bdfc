package com.app.bucktask.ads;

import android.app.Activity;

/**
 * App-wide back-press and interstitial ads. (Skeleton: the foundation fills in the bodies.)
 */
public class GlobalAdsManager {

    /** Called once the back ad was closed, failed or skipped: the caller's real back action. */
    public interface OnResponseListener {
        void onClosedORFailed();
    }

    public GlobalAdsManager(Activity activity) {
    }

    public void showBackAd(Activity activity, OnResponseListener listener) {
        listener.onClosedORFailed();
    }

    public void showAd(Activity activity) {
    }

    public void prepareAd(String adType) {
    }

    public static void handleAdClosed() {
    }

    public static void notifyRewardForCurrentInstance() {
    }
}
