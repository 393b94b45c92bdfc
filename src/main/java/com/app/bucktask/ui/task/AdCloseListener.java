package com.app.bucktask.ui.task;

import com.app.bucktask.ads.AdsManager;
import com.app.bucktask.ads.GlobalAdsManager;

/**
 * Math quiz: the back ad done runs the real back; the rewarded ad's reward credits the round.
 */
class AdCloseListener implements GlobalAdsManager.OnResponseListener, AdsManager.RewardListener {
    final MathQuizActivity owner;

    public AdCloseListener(MathQuizActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClosedORFailed() {
        // This runs whether the back ad closed or failed to show, so back still works without an
        // ad.
        MathQuizActivity.callSuperBackPressed(owner);
    }

    @Override
    public void onRewarded() {
        owner.requestCredit();
    }
}
