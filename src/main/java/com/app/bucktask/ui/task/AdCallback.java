package com.app.bucktask.ui.task;

import android.app.Activity;

import com.app.bucktask.ads.AdsManager;
import com.app.bucktask.ads.GlobalAdsManager;

/**
 * Kind 1 (scratch card): the back ad done runs the real back and a reward credits the card.
 * Kind 2 (play time): a reward credits the item if its countdown has finished.
 */
class AdCallback implements GlobalAdsManager.OnResponseListener, AdsManager.RewardListener {
    final Activity owner;
    final int kind;

    public AdCallback(ScratchActivity activity) {
        this(activity, 1);
    }

    public AdCallback(PlayTimeActivity activity, int kind) {
        this((Activity) activity, kind);
    }

    /**
     * Kind 1 casts owner to ScratchActivity and any other kind casts it to PlayTimeActivity. The
     * kind must match the activity given.
     */
    private AdCallback(Activity activity, int kind) {
        this.owner = activity;
        this.kind = kind;
    }

    @Override
    public void onClosedORFailed() {
        // For other kinds, closing or failing the ad does nothing.
        if (kind == 1) ScratchActivity.performBack((ScratchActivity) owner);
    }

    @Override
    public void onRewarded() {
        if (kind == 1) ((ScratchActivity) owner).creditPoints();
        else PlayTimeActivity.grantRewardIfEarned((PlayTimeActivity) owner);
    }
}
