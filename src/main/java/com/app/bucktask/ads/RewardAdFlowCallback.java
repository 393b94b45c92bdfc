package com.app.bucktask.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Hands a loaded AdMob rewarded ad to its manager, set to grant the reward when dismissed once earned.
 */
class RewardAdFlowCallback extends RewardedAdLoadCallback {

    final AdsManager manager;

    RewardAdFlowCallback(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        // The dismiss callback is attached at load, so the plain show in AdsManager is still
        // tracked.
        ad.setFullScreenContentCallback(new RewardDismissCallback(this));
        manager.rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        // A failed load leaves no rewarded ad, and isAdLoaded is false for that AdMob slot.
        manager.rewardedAd = null;
    }
}
