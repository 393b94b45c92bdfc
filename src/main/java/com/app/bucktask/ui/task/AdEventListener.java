package com.app.bucktask.ui.task;

import com.app.bucktask.ads.AdsManager;
import com.app.bucktask.ads.GlobalAdsManager;

/**
 * Videos screen: the back ad done leaves the screen; the rewarded ad's reward credits the video.
 */
class AdEventListener implements GlobalAdsManager.OnResponseListener, AdsManager.RewardListener {
    final VideosActivity owner;

    public AdEventListener(VideosActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClosedORFailed() {
        // The screen closes whether the ad closed or failed to show.
        owner.finish();
    }

    @Override
    public void onRewarded() {
        owner.creditVideoReward();
    }
}
