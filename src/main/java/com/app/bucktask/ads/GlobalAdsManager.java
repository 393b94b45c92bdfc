package com.app.bucktask.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.app.bucktask.App;
import com.app.bucktask.services.Request;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.techappinnovation.lib.AdsConfigHolder;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.req.Api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * App-wide back-press and interstitial ads: an AdMob interstitial when the prepared network is an
 * enabled AdMob slot (1 or 2), else the in-house interstitial (InterAdActivity) from the server.
 */
public class GlobalAdsManager {

    /** Called once the back ad was closed, failed or skipped: the caller's real back action. */
    public interface OnResponseListener {
        void onClosedORFailed();
    }

    /** The manager whose ad is on screen, told when it closes. */
    private static GlobalAdsManager current;

    private final Context context;
    private String adType;
    private InterstitialAd interstitialAd;
    private OnResponseListener listener;
    private int backCount;

    public GlobalAdsManager(Activity activity) {
        // The application context is kept, so the manager holds no activity. Ad loads and the
        // in-house fetch use it.
        context = activity.getApplicationContext();
    }

    /** Shows an ad on every "back_ad_count"-th back press (0: never); the listener runs after it. */
    public void showBackAd(Activity activity, OnResponseListener listener) {
        int every = App.prefs().getInt("back_ad_count");
        // For example, with every = 3, presses 3, 6 and 9 try an ad. The count only rises when
        // every > 0. When show returns false, the back action runs right away.
        if (every > 0 && ++backCount % every == 0 && show(activity, listener)) return;
        // The back action runs here when no ad was due or none could be shown. After a shown ad,
        // handleAdClosed runs it.
        listener.onClosedORFailed();
    }

    public void showAd(Activity activity) {
        show(activity, null);
    }

    /** Sets the network (an "ad_&lt;id&gt;" slot id) and loads its interstitial. */
    public void prepareAd(String adType) {
        // adType is set first because load reads it.
        this.adType = adType;
        load();
    }

    private void load() {
        int slot = AdsManager.adMobSlot(adType);
        if (slot == 0) {
            loadInHouseAd(context);
            return;
        }
        InterstitialAd.load(context, App.prefs().getString("ad_" + slot + "_inter"), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                // After a failed load, show returns false for an AdMob slot, since the in-house
                // path needs slot 0.
                interstitialAd = null;
            }
        });
    }

    /** Fetches the in-house interstitial to show next into AdsConfigHolder. */
    static void loadInHouseAd(Context context) {
        // A null body, a null id or a failed call all leave the previous in-house config in place.
        Api.bridge().create(Request.class).getInterAd(User.tok(context)).enqueue(new Callback<AdsConfigHolder.AdsConfig>() {
            @Override
            public void onResponse(@NonNull Call<AdsConfigHolder.AdsConfig> call, @NonNull Response<AdsConfigHolder.AdsConfig> response) {
                if (response.body() != null && response.body().getId() != null) AdsConfigHolder.adsConfig = response.body();
            }

            @Override
            public void onFailure(@NonNull Call<AdsConfigHolder.AdsConfig> call, @NonNull Throwable t) {
            }
        });
    }

    /** False when there is no ad to show. */
    private boolean show(Activity activity, OnResponseListener listener) {
        if (interstitialAd != null) {
            // Both a dismissal and a failed show go to handleAdClosed, so the waiting back action
            // runs either way.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    handleAdClosed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
                    handleAdClosed();
                }
            });
            interstitialAd.show(activity);
            // An interstitial shows once. The next one is loaded when this one closes.
            interstitialAd = null;
        } else if (AdsManager.adMobSlot(adType) == 0 && AdsConfigHolder.adsConfig != null) {
            activity.startActivity(new Intent(activity, InterAdActivity.class).putExtra("callback_g", "1"));
        } else {
            return false;
        }
        // The listener is stored together with current, so only the manager whose ad is up is told
        // of its close.
        this.listener = listener;
        current = this;
        return true;
    }

    /** The shown ad closed: loads the next one and lets the waiting caller go on. */
    public static void handleAdClosed() {
        GlobalAdsManager manager = current;
        if (manager == null) return;
        // current is cleared first, so a second close report does nothing and the listener runs
        // only once.
        current = null;
        OnResponseListener waiting = manager.listener;
        // The listener is taken off before it runs, so it cannot be called again.
        manager.listener = null;
        // The next ad is loaded so that a later back press has one ready.
        manager.load();
        if (waiting != null) waiting.onClosedORFailed();
    }

    /**
     * A close report of the in-house ad goes through the same path as an AdMob close.
     */
    public static void notifyRewardForCurrentInstance() { handleAdClosed(); }
}
