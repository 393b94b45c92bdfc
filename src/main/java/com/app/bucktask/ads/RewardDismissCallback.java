package com.app.bucktask.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Grants the reward when the rewarded ad's full-screen content is dismissed after it was earned.
 */
class RewardDismissCallback extends FullScreenContentCallback {

    final RewardAdFlowCallback flow;

    public RewardDismissCallback(RewardAdFlowCallback owner) {
        this.flow = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Fires on every dismissal; closing before the reward is earned grants nothing.
        if (flow.manager.rewardEarned) flow.manager.onReward();
    }
}
