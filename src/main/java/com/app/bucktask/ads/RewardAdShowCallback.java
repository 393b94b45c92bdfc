package com.app.bucktask.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Hands a loaded AdMob interstitial to a rewarded-ad manager, set to grant the reward when
 * dismissed.
 */
class RewardAdShowCallback extends InterstitialAdLoadCallback {

    final AdsManager manager;

    RewardAdShowCallback(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        // The dismiss callback is attached at load, so AdsManager's plain interstitialAd.show
        // grants through it.
        ad.setFullScreenContentCallback(new InterstitialDismissCallback(this));
        manager.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        // A failed load leaves no interstitial, and isAdLoaded is false for that AdMob slot.
        manager.interstitialAd = null;
    }
}
