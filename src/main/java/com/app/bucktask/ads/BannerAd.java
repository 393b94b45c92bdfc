/*
 * show reads the saved config once per call and, when the banner is on, builds a new AdView, adds
 * it to the container and starts loading it. The ad listener then hides the placeholder on success
 * or hides both layouts on failure, and destroy releases the last AdView built.
 */
package com.app.bucktask.ads;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.app.bucktask.App;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * The AdMob banner of the config ("banner_s" 1 = on, unit "banner_id"); the ad space with its
 * image holds the place until the banner has loaded.
 */
public class BannerAd {

    private AdView adView;

    public void show(Activity activity, RelativeLayout bannerContainer, RelativeLayout adSpaceLayout, ImageView bannerImageView) {
        // Any value but 1, including the 0 returned for a missing key, hides both layouts without
        // creating an ad view.
        if (App.prefs().getInt("banner_s") != 1) {
            hide(bannerContainer, adSpaceLayout);
            return;
        }
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(App.prefs().getString("banner_id"));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Only the placeholder is hidden; the container stays visible to show the loaded
                // banner.
                adSpaceLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                hide(bannerContainer, adSpaceLayout);
            }
        });
        bannerContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    private static void hide(View bannerContainer, View adSpaceLayout) {
        bannerContainer.setVisibility(View.GONE);
        adSpaceLayout.setVisibility(View.GONE);
    }

    public void destroy() {
        // adView stays null when show found the banner off, and only the most recently built view
        // is destroyed.
        if (adView != null) adView.destroy();
    }
}
