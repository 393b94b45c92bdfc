package com.app.bucktask.ads;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.bucktask.listener.SimpleActivityLifecycleListener;

/**
 * Holds at most one live banner at a time; showing a new one always destroys the previous one
 * first.
 */
public class BannerAdManager {

    private static BannerAd bannerAd;

    public static void showBanner(Activity activity, RelativeLayout bannerContainer, RelativeLayout adSpaceLayout, ImageView bannerImageView) {

        releaseBanner(); // Clear any existing banner

        BannerAd shown = bannerAd = new BannerAd();
        bannerAd.show(activity, bannerContainer, adSpaceLayout, bannerImageView);

        // Release banner ad when the activity is destroyed
        activity.getApplication().registerActivityLifecycleCallbacks(new SimpleActivityLifecycleListener() {
            @Override
            public void onActivityDestroyed(Activity destroyedActivity) {
                // Only the activity that showed this banner triggers release, and only while that
                // banner is still the live one; other activities being destroyed are ignored.
                if (destroyedActivity == activity) {
                    if (bannerAd == shown) releaseBanner();
                    // Unregisters itself so the listener runs once and does not keep the activity
                    // referenced.
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    public static void loadBanner(Activity activity, RelativeLayout bannerContainer, RelativeLayout adSpaceLayout, ImageView bannerImageView) {
        showBanner(activity, bannerContainer, adSpaceLayout, bannerImageView);
    }

    public static void releaseBanner() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
