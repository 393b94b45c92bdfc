/*
 * Handles the watch-ad dialog shown when a reveal needs a rewarded ad. It shows the ad if one is
 * already loaded. Otherwise it starts loading, checks again five seconds later, and falls back to
 * a warning and the normal wait if no ad is ready.
 */
package com.app.bucktask.ui.task;

import android.os.Handler;

import com.app.bucktask.R;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;

class RewardAdListener implements BtnListener {
    final ScratchActivity owner;

    public RewardAdListener(ScratchActivity scratchActivity) {
        this.owner = scratchActivity;
    }

    @Override
    public void onClick() {
        if (ScratchActivity.getAdsManager(owner).isAdLoaded())
            ScratchActivity.getAdsManager(owner).showAd(owner.activity);
        else {
            ScratchActivity.getAdsManager(owner).loadAd();
            LoadingDialog.showAdLoading(owner.activity, owner.getString(R.string.loading_ad));
            // The check runs once, 5,000 ms later, whether or not loading finished sooner. There
            // is no retry.
            new Handler().postDelayed(() -> {
                if (ScratchActivity.getAdsManager(owner).isAdLoaded()) {
                    ScratchActivity.getAdsManager(owner).showAd(owner.activity);
                    LoadingDialog.dismiss(owner.activity);
                } else {
                    LoadingDialog.dismiss(owner.activity);
                    Ui.showWarning(owner.activity, owner.getString(R.string.no_reward_granted));
                    ScratchActivity.startCountdown(owner);
                }
            }, 5000);
        }
    }

    @Override
    public void onClose() {
        // Closing the dialog credits nothing here, but it still starts the wait before the next
        // card.
        Ui.showWarning(owner.activity, owner.getString(R.string.no_reward_granted));
        ScratchActivity.startCountdown(owner);
    }
}
