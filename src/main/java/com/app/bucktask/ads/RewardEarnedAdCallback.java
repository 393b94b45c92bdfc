package com.app.bucktask.ads;

/**
 * The manager whose rewarded ad is being shown, for its earned-reward listener.
 */
class RewardEarnedAdCallback {

    /**
     * The earned-reward listener needs this manager to set rewardEarned on it.
     */
    final AdsManager manager;

    RewardEarnedAdCallback(AdsManager manager) {
        this.manager = manager;
    }
}
