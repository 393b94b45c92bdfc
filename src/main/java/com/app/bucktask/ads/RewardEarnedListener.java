package com.app.bucktask.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Reward callback whose handler does nothing; the reward is delivered on dismissal instead.
 */
class RewardEarnedListener implements OnUserEarnedRewardListener {

    final RewardEarnedAdCallback callback;

    public RewardEarnedListener(RewardEarnedAdCallback owner) {
        this.callback = owner;
    }

    /**
     * Intentionally empty; the stored callback is never used here.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
    }
}
