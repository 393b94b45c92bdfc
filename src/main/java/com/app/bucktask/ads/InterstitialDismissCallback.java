/*
 * Calls onReward on the owning RewardAdShowCallback's manager whenever the interstitial's
 * full-screen content is dismissed, with no earned check.
 */
package com.app.bucktask.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

class InterstitialDismissCallback extends FullScreenContentCallback {

    final RewardAdShowCallback flow;

    public InterstitialDismissCallback(RewardAdShowCallback owner) {
        this.flow = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        flow.manager.onReward();
    }
}
