package com.app.bucktask.ads;

import android.app.Activity;
import android.content.Intent;

import com.app.bucktask.App;
import com.app.bucktask.util.LoadingDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.techappinnovation.lib.AdsConfigHolder;

/**
 * Per-screen rewarded ad: AdMob when the prepared network is an enabled AdMob slot (1 or 2), its
 * rewarded unit or else its interstitial; otherwise the in-house interstitial (InterAdActivity).
 * The reward is granted when the shown ad closes.
 */
public class AdsManager {

    /** Told when the shown ad grants its reward (the in-house interstitial counts as one). */
    public interface RewardListener {
        void onRewarded();
    }

    /** The manager whose ad is on screen. */
    private static AdsManager current;

    private final Activity activity;
    private RewardListener listener;
    private String adType;
    RewardedAd rewardedAd;
    /** Set by the shown rewarded ad's earned-reward listener; its dismissal grants only then. */
    boolean rewardEarned;
    InterstitialAd interstitialAd;

    public AdsManager(Activity activity) {
        this.activity = activity;
    }

    public void setListener(RewardListener listener) {
        this.listener = listener;
    }

    /** Sets the network: an "ad_&lt;id&gt;" slot id of the config. */
    public void prepareAd(String adType) {
        this.adType = adType;
    }

    public void loadAd() {
        // An ad that is already loaded is kept and not replaced.
        if (isAdLoaded()) return;
        int slot = adMobSlot(adType);
        // An in-house ad goes into the shared AdsConfigHolder, not into this manager.
        if (slot == 0) {
            GlobalAdsManager.loadInHouseAd(activity);
            return;
        }
        String rewardId = App.prefs().getString("ad_" + slot + "_reward");
        AdRequest request = new AdRequest.Builder().build();
        // The slot's rewarded unit is preferred. An empty rewarded id falls back to the same
        // slot's interstitial unit.
        if (!rewardId.isEmpty()) {
            RewardedAd.load(activity, rewardId, request, new RewardAdFlowCallback(this));
        } else {
            InterstitialAd.load(activity, App.prefs().getString("ad_" + slot + "_inter"), request, new RewardAdShowCallback(this));
        }
    }

    public boolean isAdLoaded() {
        // For slot 0, any held in-house config counts as loaded, and that config is shared by all
        // managers.
        return rewardedAd != null || interstitialAd != null || (adMobSlot(adType) == 0 && AdsConfigHolder.adsConfig != null);
    }

    /** Shows the loaded ad (closing the "loading ad" dialog); does nothing when none is loaded. */
    public void showAd(Activity activity) {
        LoadingDialog.dismiss(activity);
        if (!isAdLoaded()) return;
        // Set before showing, so notifyRewardForCurrentInstance reaches this manager.
        current = this;
        if (rewardedAd != null) {
            // Cleared before each show, so an earlier show's earned flag cannot grant this one.
            rewardEarned = false;
            rewardedAd.show(activity, new RewardEarnedListener(new RewardEarnedAdCallback(this)));
            // Each loaded ad is shown once, so loadAd must run again before the next show.
            rewardedAd = null;
        } else if (interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd = null;
        } else {
            // The "callback" extra separates this launch from GlobalAdsManager's "callback_g"
            // launch.
            activity.startActivity(new Intent(activity, InterAdActivity.class).putExtra("callback", "1"));
        }
    }

    public void onReward() {
        // current is cleared only when it is this manager, so another manager's pending show is
        // kept.
        if (current == this) current = null;
        if (listener != null) listener.onRewarded();
    }

    public static void notifyRewardForCurrentInstance() {
        if (current != null) current.onReward();
    }

    /** The AdMob slot (1 or 2) that adType names when the config enabled it, else 0. */
    static int adMobSlot(String adType) {
        // "1" gives slot 1 and "2" gives slot 2, but only when getAd of that slot is 1. Null, "3"
        // or a disabled slot give 0.
        int slot = "1".equals(adType) ? 1 : "2".equals(adType) ? 2 : 0;
        return slot != 0 && App.prefs().getAd(slot) == 1 ? slot : 0;
    }
}
