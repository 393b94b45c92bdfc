package com.app.bucktask.ads;

import android.app.Activity;

/**
 * Per-screen rewarded ad. (Skeleton: the foundation fills in the bodies.)
 */
public class AdsManager {

    /** Told when the shown ad grants its reward (the in-house interstitial counts as one). */
    public interface RewardListener {
        void onRewarded();
    }

    public AdsManager(Activity activity) {
    }

    public void setListener(RewardListener listener) {
    }

    public void prepareAd(String adType) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void showAd(Activity activity) {
    }

    public void onReward() {
    }

    public static void notifyRewardForCurrentInstance() {
    }
}
