package com.app.bucktask.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Marks the reward earned; it is delivered when the ad is dismissed.
 */
class RewardEarnedListener implements OnUserEarnedRewardListener {

    final RewardEarnedAdCallback callback;

    public RewardEarnedListener(RewardEarnedAdCallback owner) {
        this.callback = owner;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        callback.manager.rewardEarned = true;
    }
}
